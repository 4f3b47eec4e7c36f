/*
 * Validates the path stored in the session under "caPath" by handing it to
 * PVService.validateAcPath, then records a database log entry and forwards to the admin menu page.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanError;

public class ValidateAcPath extends SecureAction {

	private static Logger logger = Logger.getLogger(ValidateAcPath.class.getName());

	public String process(HttpServletRequest request, HttpServletResponse response)
		throws Exception {
	
		Vector acpath = (Vector) request.getSession().getAttribute("caPath");
		PVService pvService = new PVService();
		

		try {
			
			pvService.validateAcPath(acpath);
			BeanError beanError = getBeanError(request);
			beanError.setError("validatePVAc.success");
			
			createDataBaseLog(request," Lancement du Pre Calcul");
			return "/jsp/admin/menu2.jsp";
		}
		catch (RemoteException re) {
			// On a RemoteException the error key is set and the exception is rethrown wrapped, so
			// no page is returned and the caller decides what the user sees.
			BeanError beanError = getBeanError(request);
			beanError.setError("validatePVAc.error");
			throw new RemoteException("validateAcPath", re);
		}
	}
	
}
