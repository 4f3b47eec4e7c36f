/*
 * Handles a link between a validation policy, a CA and a PC, selected by the action parameter.
 * newVPCACP fills the creation form's choice lists from PCService. validVPCACP, refuseVPCACP,
 * deleteVPCACP and createVPCACP pass the request-built bean to the matching service call. A
 * RemoteException, including the one raised for an unknown action, becomes an error key and a menu
 * page chosen by role. After a change, the action is logged to the database and ListVPCACP renders
 * the list with an action-specific success key.
 */
package svc.webAdmin.web.actions.pc;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.CommonBeanIdName;
import svc.webAdmin.CommonBeanVPCACP;
import svc.webAdmin.ejbservice.PCService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanInfo;

/**
 * Actions sur un lien VPCACP :
 *  - préparation de la création d'un VPCACP
 *  - création d'un VPCACP
 *  - validation, refus et effacement d'un VPCACP
 */
public class ChangeVPCACP extends SecureAction {

   private static Logger logger = Logger.getLogger(ChangeVPCACP.class.getName());
 
    @Override
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        String actionPerformed = request.getParameter("action");
        // Built from request parameters and stamped with the upper-cased session login before any
        // service call.
        CommonBeanVPCACP beanVPCACP = new CommonBeanVPCACP(request);
        PCService pcservice = new PCService();

        beanVPCACP.setChangeUserID(
            ValidationTools.mettreEnMajuscule(getLoginUser(request)));
        
        logger.error("changeVPCACP bean content vp="+beanVPCACP.getValidationPolicy()+", ca="+beanVPCACP.getIdca()+ ", pc="+beanVPCACP.getOidcp());
        
        try {

            if (actionPerformed.equals("newVPCACP")) {
                // Ids and names are taken from the same CommonBeanIdName result and stored as two
                // separate lists on the bean. The same is done for validation policies below.
                CommonBeanIdName allAc = pcservice.getAllAC();
                beanVPCACP.setListIdca(allAc.getIds());
                beanVPCACP.setListDnca(allAc.getNames());
                
                CommonBeanIdName allPv = pcservice.getAllPV();
                beanVPCACP.setValidationPoliciesId(allPv.getIds());
                beanVPCACP.setValidationPoliciesName(allPv.getNames());
                
                beanVPCACP.setListOidcp(pcservice.getAllPC());

            } else {

                if (actionPerformed.equals("validVPCACP")) { 
                    pcservice.validateVPCACP(beanVPCACP);
                    
                } else if (actionPerformed.equals("refuseVPCACP")) {
                	pcservice.refuseVPCACP(beanVPCACP);

                } else if (actionPerformed.equals("deleteVPCACP")) {
                    pcservice.deleteVPCACP(beanVPCACP);

                } else if (actionPerformed.equals("createVPCACP")) {
                	 logger.error("createVPCACP:" + beanVPCACP.toString() );
                     pcservice.createVPCACP(beanVPCACP);                        
                } else {
                    throw new RemoteException("Invalid Action:" + actionPerformed);
            }}

        } catch(RemoteException rce) {

            logger.error("changeVPCACP", rce);
            request.setAttribute("beanPC", beanVPCACP);
            String error = rce.getMessage();
            // The raw message is stored first. For createVPCACP only, it is then replaced: a
            // "Duplicate entry" prefix maps to changeVPACPC.errorNom, and anything else maps to
            // changeVPACPC.error followed by the message.
            getBeanError(request).setError(error);
            //..  create error if already exists
            if (actionPerformed.equals("createVPCACP")) {
                if (error.startsWith("Duplicate entry")) {
                    getBeanError(request).setError("changeVPACPC.errorNom"); 
                } else {
                	getBeanError(request).setError("changeVPACPC.error: " + error);                    	                    
                 }
            }            
            // Same role-based choice of page: E goes to menu4, R goes to menu2, and any other role
            // gets the error page.
            if (getBeanInfo(request).getRole().equals("E")) 
                return "/jsp/admin/menu4.jsp";
            else if (getBeanInfo(request).getRole().equals("R")) 
                return "/jsp/admin/menu2.jsp";                
            else
                return "/jsp/error/jsperror.jsp";
        }

        if (actionPerformed.equals("newVPCACP")) {
            
            logger.debug("newVPCACP : " + beanVPCACP.getValidationPoliciesId().size() + " pv, " +
                				beanVPCACP.getListIdca().size() + " ac, " + 
                				beanVPCACP.getListOidcp().size() + " pc");
            
            // If any of the three choice lists is empty, the creation form is skipped. Each empty
            // list sets its own key, in the order nopv, noac, nopc. The list JSP path is then
            // returned directly, without running ListVPCACP.
            if ( beanVPCACP.getValidationPoliciesId().size()==0
                    || beanVPCACP.getListIdca().size()==0
                    || beanVPCACP.getListOidcp().size()==0) {
                
                if (beanVPCACP.getValidationPoliciesId().size()==0) {
                	getBeanError(request).setError("createVPCACP.nopv");
                }
                if (beanVPCACP.getListIdca().size()==0) {
                	getBeanError(request).setError("createVPCACP.noac");
                }
                if (beanVPCACP.getListOidcp().size()==0) {
                	getBeanError(request).setError("createVPCACP.nopc");
                }
                return "/jsp/pc/listVPCACP.jsp";
            }
            //put the prepared beanVPCACP in the request
            request.setAttribute("beanVPCACP", beanVPCACP);

            return "/jsp/pc/createVPCACP.jsp"; //forward to create page
        }
          
        //forward to list page
        createDataBaseLog(request, actionPerformed + " lien PV (" + beanVPCACP.getValidationPolicy() + ") - CA (" + beanVPCACP.getIdca() + ") - CP (" + beanVPCACP.getOidcp() +")" );
        // For example, refuseVPCACP yields refuseVPCACP.success before ListVPCACP rebuilds the
        // list from the same request.
        getBeanError(request).setError(actionPerformed + ".success");
        return new ListVPCACP().process(request,response);    
    }   

    /**
     * Login of the connected user, taken from the session.
     */        
    private String getLoginUser(HttpServletRequest request) throws Exception {
    
        // Expects a BeanInfo under beanInfo in the session. Without it, getIdUser throws
        // NullPointerException.
        BeanInfo info = (BeanInfo) 
            request.getSession().getAttribute("beanInfo");

        return info.getIdUser();
    }   
}
