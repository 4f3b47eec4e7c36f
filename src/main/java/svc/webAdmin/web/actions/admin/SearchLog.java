/*
 * Handles the searchLog action by putting a new BeanListLog in the request and forwarding to the
 * audit log page.
 */
package svc.webAdmin.web.actions.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanListLog;

/**
 * Opens the audit log page with an empty search.
 */
public class SearchLog extends SecureAction {

	public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// LogTest expects this bean's search fields blank and its listing XML an empty element.
		request.setAttribute("beanListLog", new BeanListLog());
		return "/jsp/admin/listLog.jsp";
	}

}
