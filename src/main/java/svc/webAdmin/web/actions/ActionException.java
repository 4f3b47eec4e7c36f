package svc.webAdmin.web.actions;

/**
 * Raised when no action is registered under the requested name.
 */
public class ActionException extends Exception {

	public ActionException(String message) {
		super(message);
	}

}
