/*
 * Disables a CA and puts it in error through the service, logs the action with the CA's DN, then
 * hands the idca to ListCrl to show that CA's CRL list.
 */
package svc.webAdmin.web.actions.ca;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.actions.crl.ListCrl;

public class PutCaInError extends SecureAction {

    private static Logger logger = Logger.getLogger(PutCaInError.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String dn = request.getParameter("dn");
        String idca = request.getParameter("idca");
        AdminCaService ejb = new AdminCaService();
        ejb.putCaInError(Integer.parseInt(idca));

        createDataBaseLog(request, "AC désactivée et mise en erreur dn=" + dn);
        // ListCrl falls back to this request attribute when no idca parameter is present.
        request.setAttribute("idca", idca);
        return new ListCrl().process(request, response);
    }
}
