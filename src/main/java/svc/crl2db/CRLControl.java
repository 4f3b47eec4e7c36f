package svc.crl2db;

/**
 * Checks on the issuer of a CRL.
 */
public class CRLControl {

	public static boolean verifyPathIssuer(int idca) throws Exception {
		throw new UnsupportedOperationException("[C]");
	}

}
