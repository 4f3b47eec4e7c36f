package svc.webAdmin;

import javax.servlet.http.HttpServletRequest;

/**
 * The certificate policy form.
 */
public class CommonBeanPC {

	public CommonBeanPC(HttpServletRequest request) {
		throw new UnsupportedOperationException("[F]");
	}

	public String getOidpc() {
		throw new UnsupportedOperationException("[F]");
	}

	public void setChangeUserID(String changeUserID) {
		throw new UnsupportedOperationException("[F]");
	}

	public String toString() {
		throw new UnsupportedOperationException("[F]");
	}

}
