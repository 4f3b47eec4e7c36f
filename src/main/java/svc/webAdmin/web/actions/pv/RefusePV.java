/*
 * Refuses a PV, identified by the idvp and version request parameters, but only while the PV's
 * isactive flag is "N". It loads the PV through PVService, builds a table holding the comment, the
 * acting user and the current time, and passes that table to PVService.refusePV. Each outcome is
 * reported as a message key on the request's BeanError, and the action always forwards to the PV
 * list page.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanError;
import svc.webAdmin.web.beans.admin.BeanInfo;

public class RefusePV extends SecureAction {

	private static Logger logger = Logger.getLogger(RefusePV.class.getName());

	public String process(HttpServletRequest request, HttpServletResponse response)
		throws Exception {
	
		String idvp = request.getParameter("idvp");
		String version = request.getParameter("version");
		
		PVService pvService = new PVService();
		Hashtable parametres = new Hashtable();
		Hashtable htpv = pvService.getPV(idvp, version);
	 
		// Any isactive value other than "N" skips the refusal and reports refusePV.pvactive
		// instead.
		if (((String) htpv.get("isactive")).equals("N")) 
		{
			String validationcomment = request.getParameter("commentaire");
			Date datejour = new Date();
			Timestamp ts = new Timestamp (datejour.getTime());
			// The user id comes from the session's beanInfo and is passed through
			// ValidationTools.mettreEnMajuscule before it is stored.
			String validationuserid = ValidationTools.mettreEnMajuscule(getLoginUser(request));

			parametres.put("idvp", idvp);
			parametres.put("validationcomment", validationcomment);
			parametres.put("validationuserid", validationuserid);
			parametres.put("validationdate", ts);
			parametres.put("version", version);
	
			try 
			{
				pvService.refusePV(parametres);
				BeanError beanError = getBeanError(request);
				beanError.setError("refusePV.success");

			}
			catch (RemoteException re) {
				// Only a RemoteException is caught here, where it is logged and mapped to
				// refusePV.error; any other exception leaves process.
				logger.error("RefusePV", re);
				BeanError beanError = getBeanError(request);
				beanError.setError("refusePV.error");
			}

		} 
		else {

			BeanError beanError = getBeanError(request);
			beanError.setError("refusePV.pvactive");
		}

		return "/jsp/pv/listPV.jsp";

	}
	
	private String getLoginUser(HttpServletRequest request) throws Exception {
		BeanInfo beanInfo = (BeanInfo) request.getSession().getAttribute("beanInfo");

		return  beanInfo.getIdUser();
	}
}
