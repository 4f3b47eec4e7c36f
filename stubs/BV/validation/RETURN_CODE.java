/*
 * Stand-in for the PRIS rule-check library's result codes (not available here): only the
 * members this project uses.
 */
package BV.validation;

public enum RETURN_CODE {

	UNRECOGNIZED_INPUT_FORMAT(1),
	CATEGORY_NOT_HANDLED(2),
	PROFILE_NOT_HANDLED(3),
	NOT_A_CA_CERTIFICATE(4),
	NO_KEYCERTSIGN_IN_KEYUSAGE(5),
	NO_CRLSIGN_IN_KEYUSAGE(6);

	private final int value;

	RETURN_CODE(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
