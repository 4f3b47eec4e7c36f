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

        AdminCaService ca = new AdminCaService();
        action = request.getParameter("action");
        // idca must be present and numeric. A missing value fails here, before the CA is loaded.
        int id = Integer.parseInt(idca);

        Ca caid = ca.getCa(id);
        String status = caid.getStatus();
        String trustable = caid.getTrustable();
        String larstatus = caid.getLarstatus();
        String idpol = caid.getIdpol() + "";
        // Appending "" turns a null OID into the text "null" for the bean.
        String oid = caid.getOidPC() + "";
        String defaultoid = caid.getDefaultCertOidPC() + "";

        boolean isroot = caid.isRoot();
        BeanModifyCa xml = new BeanModifyCa();
        xml.setPolicies(ca.getAllPolicyName());
        xml.setLarstatus(larstatus);
        xml.setTrustable(trustable);
        xml.setStatus(status);
        xml.setIdpol(idpol);
        xml.setRoot(isroot);
        xml.setIdca(idca);
        xml.setOidPC(oid);
        xml.setDefaultCertOidPC(defaultoid);

        // Validity dates are shown in GMT with the zone name, as dd/MM/yyyy HH:mm:ss GMT, whatever
        // the server's time zone is.
        java.text.DateFormat df = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss z");
        df.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        xml.setDn(caid.getDn());
        xml.setBeginDate(df.format(caid.getBeginDate()));
        xml.setEndDate(df.format(caid.getEndDate()));
        xml.setCrlIssuer(caid.isCrlIssuer());
        request.setAttribute("beanModifyCa", xml);
        // action must be present. Any value other than viewAC opens the edit page.
        if (action.equals("viewAC")) {
            return "/jsp/ca/viewCa.jsp";
        } else {
            return "/jsp/ca/modifyCa.jsp";
        }
    }

}
