/*
 * Deletes the CA given by idca through AdminCaService. Each handled outcome ends in ListCa, but an
 * audit entry is written only when the deletion went through.
 */
package svc.webAdmin.web.actions.ca;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;

public class DeleteCa extends SecureAction {

    private static Logger logger = Logger.getLogger(DeleteCa.class.getName());

    public DeleteCa() {
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idca = request.getParameter("idca");
        // A RemoteException shows its own error and the list, with no deletion audit entry.
        boolean candelete = true;
        try {
            AdminCaService acs = new AdminCaService();
            candelete = acs.deleteCa(Integer.parseInt(idca));
        } catch (RemoteException e) {
            logger.error("unable to delete Ca " + idca, e);
            getBeanError(request).setError("deleteCa.error");
            return new ListCa().process(request, response);
        }
        // A false result from deleteCa is reported with the crlprocess key and, like a remote
        // failure, writes no audit entry.
        if (!candelete) {
            getBeanError(request).setError("deleteCa.error.crlprocess");
            return new ListCa().process(request, response);
        }

        createDataBaseLog(request, "effacement AC idca:" + idca);
        return new ListCa().process(request, response);

    }

}
