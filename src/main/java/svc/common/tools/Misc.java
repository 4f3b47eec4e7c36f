package svc.common.tools;

public class Misc {

	/**
	 * A dotted decimal OID such as 1.2.250.1: at least two arcs, digits only.
	 */
	public static boolean isValidOID(String oid) {
		return oid != null && oid.matches("[0-9]+(\\.[0-9]+)+");
	}

}
