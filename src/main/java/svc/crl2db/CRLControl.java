package svc.crl2db;

import svc.vercac.ACPathVerifier;

/**
 * Checks on the issuer of a CRL.
 */
public class CRLControl {

	/**
	 * True when the chain of the CA reaches a self-signed root among the stored CAs.
	 */
	public static boolean verifyPathIssuer(int idca) throws Exception {
		return !ACPathVerifier.getAcPathVector(String.valueOf(idca), null, 0, null).isEmpty();
	}

}
