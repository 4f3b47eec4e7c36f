/*
 * Returns the page given at construction on every call; it implements Action directly, so no
 * session check is made.
 */
package svc.webAdmin.web.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows a page and does nothing else.
 */
public class NullAction implements Action {

	private String page;

	public NullAction(String page) {
		this.page = page;
	}

	public String processAction(HttpServletRequest request, HttpServletResponse response) throws Exception {
		return page;
	}

}
