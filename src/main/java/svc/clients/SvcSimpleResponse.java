package svc.clients;

/**
 * What the SVC responder answered.
 */
public class SvcSimpleResponse {

	public int getErrorCode() {
		throw new UnsupportedOperationException("[B1]");
	}

	public int getCertStatus() {
		throw new UnsupportedOperationException("[B1]");
	}

	public String getErrorMessage() {
		throw new UnsupportedOperationException("[B1]");
	}

}
