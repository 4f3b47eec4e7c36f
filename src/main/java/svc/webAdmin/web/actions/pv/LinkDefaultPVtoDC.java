/*
 * Sets the default PV of a trust domain, or shows the form to pick it. With a non-empty idvp, idvp
 * and the domain id go to PVService.linkDefaultPVtoDC, the change is logged and the DC list is
 * shown with a result message. Without it, the form shows the domain's name and the PVs tied to
 * that domain.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanLinkDefaultPVtoDC;

public class LinkDefaultPVtoDC extends SecureAction {
	private static Logger		logger = Logger.getLogger( LinkDefaultPVtoDC.class.getName() );

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response )
			throws Exception {
		
		// recuperation des parametres
		String oid = request.getParameter("idtrustdom");
		String idvp = request.getParameter("idvp");
		String version = request.getParameter("version");
		//si on passe la pv par defaut et le oid du DC
		if (idvp!= null && (!idvp.equals(""))) {
			try {
				PVService service = new PVService();
				Hashtable h = new Hashtable();
				h.put("idvp",idvp);
				// The domain id is passed under the oid key.
				h.put("oid",oid);
				service.linkDefaultPVtoDC(h);
			} catch (RemoteException e) {
				// On a remote failure the DC list is shown with an error key, and no log entry is
				// written.
				logger.error( "Lieer une PV par defaut", e );
				getBeanError( request ).setError( "linkPVparDefauterror.error" );
				return "/jsp/pv/listDC.jsp";
			}
			//creation du LOG
			createDataBaseLog( request, "Association de la pv par defaut " + idvp + " au DC " + oid );
			// retour a la page de base
			getBeanError( request ).setError( "linkDefaultPVtoDC.success" );
			return "/jsp/pv/listDC.jsp";			
		}
		else {
			PVService service = new PVService();
			String name = (String)service.getDC(oid).get("name");
			BeanLinkDefaultPVtoDC bean = new BeanLinkDefaultPVtoDC(); 
			XsqlRequest xsql = new XsqlRequest();		
			bean.setOid(oid);
			bean.setName(name);
			// The candidates offered are the PVs that listPVbyDC returns for this domain.
			bean.setListPVtoDCXml(xsql.listPVbyDC(oid));
			request.setAttribute( "beanLinkDefaultPVtoDC", bean );
			return "/jsp/pv/linkDefaultPVtoDC.jsp";	
		}
	}
}
