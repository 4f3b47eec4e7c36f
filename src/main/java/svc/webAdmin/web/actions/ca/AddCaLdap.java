/*
 * Publishes one CA, chosen by idca, to the LDAP directory through AdminCaService, then returns to
 * the CA list with the caller's status and dn filters kept as request attributes.
 */
package svc.webAdmin.web.actions.ca;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;

public class AddCaLdap extends SecureAction {

    private static Logger logger = Logger.getLogger(AddCaLdap.class.getName());

    public AddCaLdap() {
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {

        String dn = request.getParameter("dn");

        String status = request.getParameter("status");

        String idca = request.getParameter("idca");
        String realdn = "";
        try {
            AdminCaService acs = new AdminCaService();
            realdn = acs.putCaLdap(Integer.parseInt(idca));
        } catch (RemoteException e) {
            getBeanError(request).setError("addCaLdap.error");
            logger.error("unable to put Ca in LDAP dn:" + realdn, e);
            // On a remote failure the list JSP is returned directly without running ListCa, so
            // this path sets no beanListCa attribute and writes no audit entry.
            return "/jsp/ca/listCa.jsp";
        }
        createDataBaseLog(request, "Ajout dans le LDAP AC idca=" + idca);
        // The success message key also goes through the error bean.
        getBeanError(request).setError("addCaLdap.success");
        request.setAttribute("status", status);
        request.setAttribute("dn", dn);
        return new ListCa().process(request, response);
    }

}
