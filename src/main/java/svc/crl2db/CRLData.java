package svc.crl2db;

/**
 * The revocation-line table of each CA.
 */
public class CRLData {

	public static boolean isTablePresentRevoline(int idca) throws Exception {
		throw new UnsupportedOperationException("[C]");
	}

	public static void createRevoline(int idca) throws Exception {
		throw new UnsupportedOperationException("[C]");
	}

}
