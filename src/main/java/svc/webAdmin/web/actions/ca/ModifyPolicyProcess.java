/*
 * Handles a submitted policy edit form. The bean is built from the request parameters and given
 * the domain list, then validated. Invalid input goes back to the form. Valid data is saved
 * through the service, an audit entry is written, and ListPolicies is called directly to render
 * the result.
 */
package svc.webAdmin.web.actions.ca;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.modeles.db.Policy;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanModifyPolicy;

public class ModifyPolicyProcess extends SecureAction {

    private static Logger logger = Logger.getLogger(ModifyPolicyProcess.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {

        BeanModifyPolicy bean = new BeanModifyPolicy(request);

        // Remplir le tableau avec les valdoms associés
        AdminCaService ejb = new AdminCaService();
        // The list is loaded before validation so that the bean sent back to the form on invalid
        // input already carries it.
        bean.setAllValdom(ejb.getAllValdomName());

        if (!bean.validate(request)) {
            request.setAttribute("beanModifyPolicy", bean);
            return "/jsp/ca/modifyPolicy.jsp";
        }

        Policy policy;
        try {
            policy = bean.getPolicy();
            ejb.modifyPolicy(policy);
        } catch (RemoteException e) {
            logger.error("ModifyPolicyProcess update", e);

            String msge = e.getMessage();
            // A remote message starting with "Duplicate entry" is reported as a name clash under
            // its own key. Any other remote failure gets the generic modifyPolicy.error key.
            if (msge.startsWith("Duplicate entry"))
                getBeanError(request).setError("modifyPolicy.errorNom");
            else
                getBeanError(request).setError("modifyPolicy.error");
            return "/jsp/ca/modifyPolicy.jsp";
        }

        // The audit entry is written only once the update has gone through, since both failure
        // paths return earlier.
        createDataBaseLog(request, "Modification Politique idpol=" + policy.getIdpol());
        return new ListPolicies().process(request, response);
    }
}
