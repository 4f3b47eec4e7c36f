/*
 * Loads one CA by idca through AdminCaService and copies its status, trust, policy, OID and date
 * fields into a BeanModifyCa along with the list of policies. It returns the read-only view when
 * action is viewAC and the edit page otherwise.
 */
package svc.webAdmin.web.actions.ca;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.modeles.db.Ca;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanModifyCa;

public class ModifyCa extends SecureAction {

    private static Logger logger = Logger.getLogger(ModifyCa.class.getName());

    public ModifyCa() {

    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String action;
        String idca = request.getParameter("idca");

        AdminCaService ejb = new AdminCaService();
        action = request.getParameter("action");
        int id = Integer.parseInt(idca);

        Ca storedCa = ejb.getCa(id);
        String status = storedCa.getStatus();
        String trustable = storedCa.getTrustable();
        String larstatus = storedCa.getLarstatus();
        // Concatenating with an empty string turns the id and the OIDs into strings, so a null OID
        // value becomes the text null.
        String idpol = storedCa.getIdpol() + "";
        String oid = storedCa.getOidPC() + "";
        String defaultoid = storedCa.getDefaultCertOidPC() + "";

        boolean isroot = storedCa.isRoot();
        BeanModifyCa bean = new BeanModifyCa();
        bean.setPolicies(ejb.getAllPolicyName());
        bean.setLarstatus(larstatus);
        bean.setTrustable(trustable);
        bean.setStatus(status);
        bean.setIdpol(idpol);
        bean.setRoot(isroot);
        bean.setIdca(idca);
        bean.setOidPC(oid);
        bean.setDefaultCertOidPC(defaultoid);

        // Both dates are formatted in GMT, day first, with the zone name appended, so the page
        // does not depend on the server's time zone.
        java.text.DateFormat df = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss z");
        df.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        bean.setDn(storedCa.getDn());
        bean.setBeginDate(df.format(storedCa.getBeginDate()));
        bean.setEndDate(df.format(storedCa.getEndDate()));
        bean.setCrlIssuer(storedCa.isCrlIssuer());
        request.setAttribute("beanModifyCa", bean);
        // Any action value other than viewAC, including an unknown one, opens the edit page.
        if (action.equals("viewAC")) {
            return "/jsp/ca/viewCa.jsp";
        } else {
            return "/jsp/ca/modifyCa.jsp";
        }
    }

}
