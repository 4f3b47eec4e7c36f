package svc.webAdmin.web.actions.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.web.actions.SecureAction;

public class ListUser extends SecureAction {

	public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
		throw new UnsupportedOperationException("[U]");
	}

}
