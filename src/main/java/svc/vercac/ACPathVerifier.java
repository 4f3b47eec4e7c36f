package svc.vercac;

import java.util.Vector;

/**
 * The certification path of a stored CA.
 */
public class ACPathVerifier {

	public static Vector getAcPathVector(String idca, String idpv, int mode, String idtrustdom) throws Exception {
		throw new UnsupportedOperationException("[B2]");
	}

}
