/*
 * Stand-in for the PRIS rule-check library's certificate check (not available here).
 */
package BV.validation.x509;

import java.io.IOException;
import java.security.cert.X509Certificate;

import BV.parsing.PrisProperties;
import codec.asn1.ASN1Exception;

public class ValidationX509Certificate {

	public static int check(X509Certificate cert, String profile, PrisProperties params, Object options) throws ASN1Exception, IOException {
		throw new UnsupportedOperationException("[B2]");
	}

}
