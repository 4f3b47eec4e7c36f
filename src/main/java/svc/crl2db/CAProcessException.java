package svc.crl2db;

/**
 * A CA that cannot be stored: type 1 already stored, type 2 not a certificate.
 */
public class CAProcessException extends Exception {

	private int type;

	public CAProcessException(int type, String message) {
		super(message);
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
