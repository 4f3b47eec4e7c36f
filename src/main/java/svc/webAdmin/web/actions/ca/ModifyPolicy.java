/*
 * Prepares the policy edit form. It loads every validation domain name and the policy whose id
 * comes from the idpol parameter into a BeanModifyPolicy, stores that bean as a request attribute,
 * and returns the JSP path that renders it.
 */
package svc.webAdmin.web.actions.ca;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanModifyPolicy;

public class ModifyPolicy extends SecureAction {

    private static Logger logger = Logger.getLogger(ModifyPolicy.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idpol = request.getParameter("idpol");
        AdminCaService ejb = new AdminCaService();
        // Remplir le tableau avec les valdoms
        BeanModifyPolicy bean = new BeanModifyPolicy();
        bean.setAllValdom(ejb.getAllValdomName());
        // Integer.parseInt throws NumberFormatException when idpol is absent or not numeric, so
        // this page can only open with a numeric policy id.
        bean.setPolicy(ejb.getPolicy(Integer.parseInt(idpol)));
        request.setAttribute("beanModifyPolicy", bean);
        return "/jsp/ca/modifyPolicy.jsp";
    }
}
