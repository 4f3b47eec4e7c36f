/*
 * One action serves both the edit form and its submit: the role field marks a submit, which is
 * saved through AdminUserService and logged. In both cases the account is then reread, so the page
 * shows what is stored.
 */
package svc.webAdmin.web.actions.admin;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminUserService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanModifyUser;

/**
 * With only iduser, opens the account's edit form; with the submitted form (role present), saves
 * it first.
 */
public class ModifyUser extends SecureAction {

	private static Logger logger = Logger.getLogger(ModifyUser.class.getName());

	public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String iduser = ValidationTools.mettreEnMajuscule(request.getParameter("iduser")).trim();
		AdminUserService service = new AdminUserService();

		// Name and first name are upper-cased and the other fields only trimmed; the
		// receivesemails box becomes Y or N.
		if (request.getParameter("role") != null) {
			Hashtable user = new Hashtable();
			user.put("user", iduser);
			user.put("role", ListUser.param(request, "role"));
			user.put("name", ValidationTools.mettreEnMajuscule(ListUser.param(request, "name")));
			user.put("firstName", ValidationTools.mettreEnMajuscule(ListUser.param(request, "firstname")));
			user.put("email", ListUser.param(request, "email"));
			user.put("state", ListUser.param(request, "state"));
			user.put("receivesemails", "Y".equals(request.getParameter("receivesemails")) ? "Y" : "N");
			try {
				service.modifyUser(user);
				// The audit row and success key follow modifyUser, so a save that throws leaves no
				// log entry, only the error key.
				createDataBaseLog(request, "Modification administrateur iduser=" + iduser + " role=" + user.get("role") + " état=" + user.get("state"));
				getBeanError(request).setError("modifyUser.success");
			} catch (RemoteException e) {
				logger.error("modifyUser", e);
				getBeanError(request).setError("modifyUser.error");
			}
		}
		BeanModifyUser bean = new BeanModifyUser();
		// Rereading after the save means a failed update still shows the stored values rather than
		// what was typed.
		bean.setAllValUser(service.getUser(iduser));
		request.setAttribute("beanModifyUser", bean);
		return "/jsp/admin/modifyUser.jsp";
	}

}
