package svc.webAdmin.web.actions.admin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanListAdmin;

/**
 * Lists the administrators matching the search form (name, role, state); an empty field matches all.
 */
public class ListUser extends SecureAction {

	public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
		BeanListAdmin bean = new BeanListAdmin();
		// The bean upper-cases and trims the name, and trims role and state.
		bean.setSearchAdminName(request.getParameter("name"));
		bean.setSearchAdminRole(param(request, "role"));
		bean.setSearchAdminState(param(request, "state"));
		String name = bean.getSearchAdminName() + "%";
		String role = bean.getSearchAdminRole().equals("") ? "%" : bean.getSearchAdminRole();
		String state = bean.getSearchAdminState().equals("") ? "%" : bean.getSearchAdminState();
		bean.setListAdminXml(new XsqlRequest().listAdmin(name, role, state));
		request.setAttribute("beanListAdmin", bean);
		return "/jsp/admin/listAdmin.jsp";
	}

	/**
	 * A request parameter, "" when absent.
	 */
	static String param(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		return value == null ? "" : value.trim();
	}

}
