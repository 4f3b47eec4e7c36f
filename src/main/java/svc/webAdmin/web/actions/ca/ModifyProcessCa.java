/*
 * Applies edits to a certification authority submitted from the CA list. Both OID parameters are
 * checked first, with an empty value meaning unset. The stored CA is then read so the LAR date can
 * be kept or reset, and every field goes to the service in one Hashtable. Every outcome, success
 * included, returns to listCa.jsp with a message key set on the error bean.
 */
package svc.webAdmin.web.actions.ca;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.modeles.db.Ca;
import svc.common.tools.Misc;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;

public class ModifyProcessCa extends SecureAction {

    private static Logger logger = Logger.getLogger(ModifyProcessCa.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idca = request.getParameter("idca");
        String idpol = request.getParameter("idpol");
        String trustable = request.getParameter("trustable");
        String larstatus = request.getParameter("larstatus");
        String status = request.getParameter("status");
        String oidpc = request.getParameter("oidpc");
        String dftcertoidpc = request.getParameter("dftcertoidpc");

        // Verifier que les OID saisis sont valides
        if ((!oidpc.equals("") && !Misc.isValidOID(oidpc)) ||
                (!dftcertoidpc.equals("") && !Misc.isValidOID(dftcertoidpc))) {
            logger.error("OID invalide : " + oidpc + "-" + dftcertoidpc);
            if (!Misc.isValidOID(oidpc))
                getBeanError(request).setError("modifyCa.errorOIDInvalid");
            // Each bad field sets its own key, so when both OIDs fail, both messages are set
            // before the page is shown.
            if (!dftcertoidpc.equals("") && !Misc.isValidOID(dftcertoidpc))
                getBeanError(request).setError("modifyCa.errorCertOIDInvalid");

            return "/jsp/ca/listCa.jsp";
        }

        AdminCaService ejb = new AdminCaService();
        int intidca = Integer.parseInt(idca);
        // The stored LAR status and date decide the new LAR date.
        Ca storedCa = ejb.getCa(intidca);
        String originalLarStatus = storedCa.getLarstatus();
        Date lastLarlastUpdate = storedCa.getLarLastUpdate();

        try {
            // Recuperer la derniere date de mise à jour du LAR
            Timestamp larlastupdate;
            // A changed LAR status stamps the current time. An unchanged status copies the stored
            // date, so resubmitting the same status keeps its original date.
            if (!larstatus.equals(originalLarStatus)) {
                Date date = new Date();
                larlastupdate = new Timestamp(date.getTime());
            } else {
                larlastupdate = new Timestamp(lastLarlastUpdate.getTime());
            }

            // Hashtable.put throws NullPointerException on a null value, so all eight entries must
            // be non-null. Values stay as raw parameter strings, except larlastupdate, which is a
            // Timestamp.
            Hashtable temp = new Hashtable();
            temp.put("idca", idca);
            temp.put("status", status);
            temp.put("idpol", idpol);
            temp.put("larlastupdate", larlastupdate);
            temp.put("larstatus", larstatus);
            temp.put("trustable", trustable);
            temp.put("oidpc", oidpc);
            temp.put("dftcertoidpc", dftcertoidpc);
            ejb.modifyCa(temp);
            createDataBaseLog(request, "Modification AC idca=" + idca);
            // The success message also goes through the error bean; only the key tells the page
            // which message to show.
            getBeanError(request).setError("modifyCa.success");
            return "/jsp/ca/listCa.jsp";
        } catch (RemoteException e) {
            getBeanError(request).setError("modifyCa.error");
            return "/jsp/ca/listCa.jsp";
        }
    }
}
