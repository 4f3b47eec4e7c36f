/*
 * Opens the CRL edit form. It loads the CRL named by idcrl through the service, puts it together
 * with the CA id and DN into a BeanModifyCrl request attribute, and returns modifyCrl.jsp.
 */
package svc.webAdmin.web.actions.crl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.modeles.db.Crl;
import svc.webAdmin.ejbservice.AdminCrlService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.crl.BeanModifyCrl;

public class ModifyCrl extends SecureAction {

    private static Logger logger = Logger.getLogger(ModifyCrl.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idcrl = request.getParameter("idcrl");
        String idca = request.getParameter("idca");
        String dn = request.getParameter("dn");
        AdminCrlService ejb = new AdminCrlService();
        Crl crl = ejb.getCrl(idcrl);
        BeanModifyCrl bean = new BeanModifyCrl();
        bean.setCrl(crl);
        bean.setIdca(idca);
        // idca and dn travel on the bean for the page, because ModifyCrlProcess reads both back as
        // request parameters.
        bean.setDn(dn);
        request.setAttribute("beanModifyCrl", bean);

        return "/jsp/crl/modifyCrl.jsp";
    }
}
