package svc.webAdmin.precal;

/**
 * One element of a precalculated certification path.
 */
public class ValidPath {

	public String getDnobject() {
		throw new UnsupportedOperationException("[E]");
	}

}
