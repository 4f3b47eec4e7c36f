/*
 * Creates a validation policy. Without an iddom parameter it only shows the empty form. Otherwise
 * BeanModifyPolicy validates the request, AdminCaService.createPolicy stores the policy, an audit
 * entry records the returned id and ListPolicies renders the list. The validation domains are
 * loaded first, so each form return has them.
 */
package svc.webAdmin.web.actions.ca;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanModifyPolicy;

public class CreatePolicy extends SecureAction {

    private static Logger logger = Logger.getLogger(CreatePolicy.class.getName());

    public CreatePolicy() {
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        BeanModifyPolicy beanModifyPolicy = new BeanModifyPolicy(request);
        String iddom = request.getParameter("iddom");
        AdminCaService acs = new AdminCaService();
        beanModifyPolicy.setAllValdom(acs.getAllValdomName());
        // iddom serves as the marker of a submitted form.
        if (iddom == null) {

            request.setAttribute("beanModifyPolicy", beanModifyPolicy);
            return "/jsp/ca/createPolicy.jsp";
        }

        if (!beanModifyPolicy.validate(request)) {
            request.setAttribute("beanModifyPolicy", beanModifyPolicy);
            getBeanError(request).setError("createPolicy.errorParam");

            return "/jsp/ca/createPolicy.jsp";
        }
        int createdId = 0;
        try {
            createdId = acs.createPolicy(beanModifyPolicy.getPolicy());
        } catch (RemoteException e) {
            request.setAttribute("beanModifyPolicy", beanModifyPolicy);
            logger.error("createPolicy", e);
            // A remote message starting with Duplicate entry is shown as a name clash; any other
            // remote failure gets the generic key.
            if (e.getMessage().startsWith("Duplicate entry")) {
                getBeanError(request).setError("createPolicy.errorNom");
            } else {
                getBeanError(request).setError("createPolicy.error");
            }
            return "/jsp/ca/createPolicy.jsp";
        }
        createDataBaseLog(request, "Création Politique idpol=" + createdId);
        return new ListPolicies().process(request, response);
    }

}
