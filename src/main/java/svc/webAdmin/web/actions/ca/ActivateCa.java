/*
 * Activates one CA, chosen by the idca request parameter, through AdminCaService. It writes an
 * audit entry on success or sets an error key otherwise, then re-renders the CA list through
 * ListCa, keeping the caller's status and dn filters as request attributes.
 */
package svc.webAdmin.web.actions.ca;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;

public class ActivateCa extends SecureAction {
    
    private static Logger logger = Logger.getLogger(ActivateCa.class.getName());

    public ActivateCa() {
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String status = request.getParameter("status");
        String dn = request.getParameter("dn");
        // Stays 0 when the remote call throws, so a RemoteException ends in the same error branch
        // as a refused activation; only a positive count is treated as success.
        int activated=0;
        String idca = request.getParameter("idca");
        try {
            AdminCaService acs = new AdminCaService();
            activated = acs.activateCa(Integer.parseInt(idca));
        } catch (RemoteException e) {
            logger.error("unable to activate Ca " + idca, e);
        }
        if (activated > 0) {
            createDataBaseLog(request, "Activation AC idca=" + idca);
        } else {
            getBeanError(request).setError("activateCa.error");
            logger.error("CA is already activated or CRL not complete idca" + idca);
        }
        request.setAttribute("status", status);
        request.setAttribute("dn", dn);
        return new ListCa().process(request, response);
    }
}
