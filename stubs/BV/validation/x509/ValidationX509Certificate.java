/*
 * Stand-in for the PRIS rule-check library's certificate check (not available here): the PRISv2
 * rules of the CA profiles only.
 */
package BV.validation.x509;

import java.io.IOException;
import java.security.cert.X509Certificate;

import BV.parsing.PrisProperties;
import BV.validation.RETURN_CODE;
import codec.asn1.ASN1Exception;

public class ValidationX509Certificate {

	/**
	 * Checks cert against profile "AC" (a CA certificate with keyCertSign) or "ACCRL" (cRLSign)
	 * of category PRISv2: 0 when it complies, else the RETURN_CODE value of what is missing.
	 */
	public static int check(X509Certificate cert, String profile, PrisProperties params, Object options) throws ASN1Exception, IOException {
		if (params == null || !"PRISv2".equals(params.category)) {
			return RETURN_CODE.CATEGORY_NOT_HANDLED.getValue();
		}
		boolean[] keyUsage = cert.getKeyUsage();
		if ("AC".equals(profile)) {
			if (cert.getBasicConstraints() < 0) {
				return RETURN_CODE.NOT_A_CA_CERTIFICATE.getValue();
			}
			if (keyUsage == null || keyUsage.length < 6 || !keyUsage[5]) {
				return RETURN_CODE.NO_KEYCERTSIGN_IN_KEYUSAGE.getValue();
			}
			return 0;
		}
		if ("ACCRL".equals(profile)) {
			if (keyUsage == null || keyUsage.length < 7 || !keyUsage[6]) {
				return RETURN_CODE.NO_CRLSIGN_IN_KEYUSAGE.getValue();
			}
			return 0;
		}
		return RETURN_CODE.PROFILE_NOT_HANDLED.getValue();
	}

}
