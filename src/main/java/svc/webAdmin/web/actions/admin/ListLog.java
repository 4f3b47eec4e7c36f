/*
 * Reads the two search fields, keeps them on the bean to refill the form, and passes them to
 * XsqlRequest.listLog.
 */
package svc.webAdmin.web.actions.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanListLog;

/**
 * Lists the audit rows, filtered by user id and by day (dd/MM/yyyy), newest first.
 */
public class ListLog extends SecureAction {

	public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String iduser = ListUser.param(request, "iduser");
		String date = ListUser.param(request, "date");
		BeanListLog bean = new BeanListLog();
		bean.setSearchIdUser(iduser);
		bean.setSearchDate(date);
		// An empty user id becomes "%" so that LIKE matches every user; the date stays "" because
		// listLog skips the day filter itself when the date is "".
		bean.setListLogXml(new XsqlRequest().listLog(iduser.equals("") ? "%" : iduser, date));
		request.setAttribute("beanListLog", bean);
		return "/jsp/admin/listLog.jsp";
	}

}
