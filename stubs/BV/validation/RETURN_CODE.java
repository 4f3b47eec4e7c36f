/*
 * Stand-in for the PRIS rule-check library's result codes (not available here): only the
 * members this project uses.
 */
package BV.validation;

public enum RETURN_CODE {

	UNRECOGNIZED_INPUT_FORMAT(1),
	CATEGORY_NOT_HANDLED(2);

	private final int value;

	RETURN_CODE(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
