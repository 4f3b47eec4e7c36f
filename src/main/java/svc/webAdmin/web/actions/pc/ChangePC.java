/*
 * Dispatches PC administration on the action parameter. newPC only prepares an empty form and
 * getPC loads one PC by oidpc. deletePC, createPC and updatePC change a PC through PCService,
 * using a bean built from request fields and stamped with the upper-cased session login as change
 * user. Any RemoteException, including the one thrown for an unknown action, becomes an error key
 * and sends the user to a menu chosen by role. On success, newPC and getPC open a form page, while
 * changes are logged to the database and end on the PC list.
 */
package svc.webAdmin.web.actions.pc;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.CommonBeanPC;
import svc.webAdmin.ejbservice.PCService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanInfo;

/**
 * Actions sur un PC :
 *  - création d'un PC
 *  - récupération des données d'un PC
 *  - modification d'un PC
 *  - effacement d'un PC
 */
public class ChangePC extends SecureAction {

   private static Logger logger = Logger.getLogger(ChangePC.class.getName());
 
    @Override
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        String actionPerformed = request.getParameter("action");
        // Filled from request parameters. For getPC it is replaced by the bean that the service
        // returns.
        CommonBeanPC beanPC = new CommonBeanPC(request);
        PCService pcservice = new PCService();

        beanPC.setChangeUserID(
            ValidationTools.mettreEnMajuscule(getLoginUser(request)));
        
        try {

            // A null action parameter throws NullPointerException here, and the RemoteException
            // handler does not catch it.
            if (actionPerformed.equals("newPC")) {
            // nothing to load for the creation form
            } else {
                if (actionPerformed.equals("getPC")) {                 
                    beanPC = pcservice.getPC(request.getParameter("oidpc"));
                    logger.info("getPC:" + beanPC.toString());
                    
                } else  {
                    if (actionPerformed.equals("deletePC")) {                 
                        pcservice.deletePC(request.getParameter("oidpc"));
                    } else {
                        if (actionPerformed.equals("createPC")) {
                            logger.info("createPC:" + beanPC.toString() );
                            pcservice.createPC(beanPC);
                        } else {
                                if (actionPerformed.equals("updatePC")) {
                                    pcservice.modifyPC(beanPC);
                                } else {
                                    throw new RemoteException("Invalid Action:" + 
                                        actionPerformed);
                    }}}}}

        } catch(RemoteException rce) {
            
            request.setAttribute("beanPC", beanPC);
            logger.error("changePC", rce);
            String error = rce.getMessage();
            getBeanError(request).setError(error);
            // Messages already starting with createPC or changePC are kept as message keys. Other
            // text is remapped only for createPC: for example, a message starting with "Duplicate
            // entry" becomes changePC.errorNom.
            if ((error.startsWith("createPC")) ||
                (error.startsWith("changePC"))) {
                getBeanError(request).setError(error);
            } else { 
                if (actionPerformed.equals("createPC")) {
                    if (error.startsWith("Duplicate entry")) {
                        getBeanError(request).setError("changePC.errorNom"); 
                    } else if (error.startsWith("ORA-01400")) { 
                            getBeanError(request).setError("changePC.errorNomVide");
                        } else { 
                               getBeanError(request).setError("changePC.error: " + error); 
                    }                    
                }
            }
            // Role E goes to menu4 and role R goes to menu2. Any other role gets the generic error
            // page.
            if (getBeanInfo(request).getRole().equals("E")) 
                    return "/jsp/admin/menu4.jsp";
                if (getBeanInfo(request).getRole().equals("R")) 
                    return "/jsp/admin/menu2.jsp";                
            return "/jsp/error/jsperror.jsp";
        }
         //put the returned beanPC in the request
        request.setAttribute("beanPC", beanPC);

        // Only the changing actions reach the log entry and the success key. For example, deletePC
        // yields deletePC.success.
        if (actionPerformed.equals("newPC"))
            return "/jsp/pc/createPC.jsp"; //forward to create page
        else
            if (actionPerformed.equals("getPC"))
                return "/jsp/pc/modifyPC.jsp";   //forward to modify page
            
        //forward to list page
        createDataBaseLog(request, actionPerformed + " PC=" + beanPC.getOidpc());
        getBeanError(request).setError(actionPerformed + ".success");
        return "/jsp/pc/listPC.jsp";      
    }   

    /**
     * Login of the connected user, taken from the session.
     */        
    private String getLoginUser(HttpServletRequest request) throws Exception {
    
        // Expects a BeanInfo under beanInfo in the session. If there is none, getAttribute returns
        // null and getIdUser throws NullPointerException.
        BeanInfo info = (BeanInfo) 
            request.getSession().getAttribute("beanInfo");

        return info.getIdUser();
    }   
}
