/*
 * Saves an edited CRL. The bean is filled from the request and validated, and the update goes to
 * the service. The CA's status is then set back to "T" when the next update plus the CRL's
 * tolerance still lies ahead. Invalid input or a remote error returns the edit form, while success
 * logs the change and shows the CA's CRL list.
 */
package svc.webAdmin.web.actions.crl;

import java.rmi.RemoteException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.crl2db.CAManager;
import svc.webAdmin.ejbservice.AdminCrlService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.crl.BeanModifyCrl;

public class ModifyCrlProcess extends SecureAction {

    private static Logger logger = Logger.getLogger(ModifyCrlProcess.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idcrl = request.getParameter("idcrl");
        String idca = request.getParameter("idca");
        String dn = request.getParameter("dn");

        BeanModifyCrl bean = new BeanModifyCrl(request);
        bean.setIdca(idca);
        bean.setDn(dn);

        if (!bean.validate(request)) {
            request.setAttribute("beanModifyCrl", bean);
            return "/jsp/crl/modifyCrl.jsp";
        }

        try {
            AdminCrlService ejb = new AdminCrlService();
            // The status is only reconsidered after the update succeeds, because a RemoteException
            // here jumps straight to the catch.
            ejb.updateCrl(bean.getCrl(), Integer.parseInt(idca));

            // Recalculer le statut de la CA en cas de modification du next update
            if (bean.getCrl().getNextupdate() != null) {
                // next update de la LCR sous forme de long
                long nextUpdate = bean.getCrl().getNextupdate().getTime();
                // valeur de la tolérance ajoutée au next update
                long valext = bean.getCrl().getValext();
                // avant next update + tolérance, la CA repasse au statut T
                if (new Date().getTime() < nextUpdate + valext) {
                	CAManager aCAManager = new CAManager();
                	// The finally block closes the manager even when updateStatusCA throws.
                	try {
                	    aCAManager.updateStatusCA(Integer.parseInt(idca), "T");
                	} finally {
                	    aCAManager.close();
                	}
                }
            }
            
        } catch (RemoteException e) {
            logger.error("ModifyCrlProcess update", e);
            getBeanError(request).setError("modifyCrl.error");
            request.setAttribute("beanModifyCrl", bean);
            return "/jsp/crl/modifyCrl.jsp";
        }

        createDataBaseLog(request, "Modification LCR idcrl=" + idcrl + " pour AC dn=" + dn);
        request.setAttribute("idca", idca);
        return new ListCrl().process(request, response);
    }
}
