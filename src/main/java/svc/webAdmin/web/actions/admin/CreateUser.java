/*
 * Handles the account-creation form in two passes. A request without iduser shows the empty form.
 * A submit is validated, packed into a Hashtable under the keys AdminUserService reads, created,
 * and logged. Every outcome returns the same page with a message key set on the session's
 * BeanError; on failure the bean goes back on the request so the form is refilled.
 */
package svc.webAdmin.web.actions.admin;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminUserService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanCreateUser;

/**
 * Creates an administrator's account from the submitted form.
 */
public class CreateUser extends SecureAction {

	private static Logger logger = Logger.getLogger(CreateUser.class.getName());

	public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// No iduser parameter means the empty form is being opened, not submitted.
		if (request.getParameter("iduser") == null) {
			return "/jsp/admin/createUser.jsp";
		}
		BeanCreateUser bean = new BeanCreateUser();
		bean.setIdUser(request.getParameter("iduser"));
		bean.setPassword(ListUser.param(request, "password"));
		bean.setRole(ListUser.param(request, "role"));
		bean.setName(request.getParameter("name"));
		bean.setFirstName(request.getParameter("firstname"));
		bean.setEmail(ListUser.param(request, "email"));
		bean.setEtat(ListUser.param(request, "state"));
		// Any value other than exactly "Y", including an unticked checkbox that sends nothing, is
		// stored as "N".
		bean.setReceivedMail("Y".equals(request.getParameter("receivesemails")) ? "Y" : "N");

		// iduser cannot be null here because of the check above; the password comes from
		// ListUser.param, so it is trimmed and never null.
		if (bean.getIdUser().equals("") || bean.getPassword().equals("")) {
			request.setAttribute("beanCreateUser", bean);
			getBeanError(request).setError("createUser.errorParam");
			return "/jsp/admin/createUser.jsp";
		}
		Hashtable user = new Hashtable();
		user.put("user", bean.getIdUser());
		user.put("password", bean.getPassword());
		user.put("role", bean.getRole());
		user.put("name", bean.getName());
		user.put("firstName", bean.getFirstName());
		user.put("email", bean.getEmail());
		user.put("state", bean.getEtat());
		user.put("receivesemails", bean.getReceivedMail());
		try {
			new AdminUserService().createUser(user);
		} catch (RemoteException e) {
			logger.error("createUser", e);
			request.setAttribute("beanCreateUser", bean);
			// A message starting with "Duplicate entry" is read as an iduser that already exists
			// and gets its own error key; any other remote failure gets the generic one.
			if (e.getMessage().startsWith("Duplicate entry")) {
				getBeanError(request).setError("createUser.errorExist");
			} else {
				getBeanError(request).setError("createUser.error");
			}
			return "/jsp/admin/createUser.jsp";
		}
		createDataBaseLog(request, "Création administrateur iduser=" + bean.getIdUser() + " role=" + bean.getRole() + " état=" + bean.getEtat());
		getBeanError(request).setError("createUser.success");
		return "/jsp/admin/createUser.jsp";
	}

}
