/*
 * Validates a PV identified by the idvp and version request parameters. It builds a table of the
 * comment, the acting user and the current timestamp, calls PVService.validatePV, and on success
 * has XmlParser write a validation XML for the same id and version. Results are reported as
 * BeanError message keys, and the list page is always returned. Unlike RefusePV, it does not check
 * the PV's isactive flag first.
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
import svc.webAdmin.tools.XmlParser;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanError;
import svc.webAdmin.web.beans.admin.BeanInfo;

public class ValidatePV extends SecureAction {

	private static Logger logger = Logger.getLogger(ValidatePV.class.getName());

	public String process(HttpServletRequest request, HttpServletResponse response)
		throws Exception {
	
		String idvp = request.getParameter("idvp");
		String version = request.getParameter("version");
		
		PVService pvService = new PVService();
		Hashtable parametres = new Hashtable();
		String validationcomment = request.getParameter("commentaire");
		Date datejour = new Date();
		Timestamp ts = new Timestamp (datejour.getTime());
		String validationuserid = ValidationTools.mettreEnMajuscule(getLoginUser(request));

		parametres.put("idvp", idvp);
		parametres.put("validationcomment", validationcomment);
		parametres.put("validationuserid", validationuserid);
		parametres.put("validationdate", ts);
		parametres.put("version", version);

		try {
			pvService.validatePV(parametres);
			
			// The XML is created only after validatePV returns without throwing, so a failed
			// validation never reaches this step.
			XmlParser  xmlParser = new XmlParser();
			xmlParser.creerXmlValidation(idvp, version);
			
			BeanError beanError = getBeanError(request);
			beanError.setError("validatePV.success");
			
			
		}
		catch (RemoteException re) {
			// A RemoteException is logged and mapped to validatePV.error; any other exception
			// propagates out of process.
			logger.error("ValidatePV", re);
			BeanError beanError = getBeanError(request);
			beanError.setError("validatePV.error");
		}
		

		return "/jsp/pv/listPV.jsp";
	
	}
	
	private String getLoginUser(HttpServletRequest request) throws Exception {
		BeanInfo beanInfo = (BeanInfo) request.getSession().getAttribute("beanInfo");

		return  beanInfo.getIdUser();
	}
}
