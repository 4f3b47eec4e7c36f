package svc.webAdmin.web.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One job of the console: it returns the page to forward to (starting with "/") or to redirect to.
 */
public interface Action {

	public String processAction(HttpServletRequest request, HttpServletResponse response) throws Exception;

}
