package svc.crl2db;

/**
 * A CA that cannot be stored: type 1 already stored, type 2 not a certificate.
 */
public class CAProcessException extends Exception {

	public int getType() {
		throw new UnsupportedOperationException("[B1]");
	}

}
