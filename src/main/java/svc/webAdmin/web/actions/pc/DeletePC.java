package svc.webAdmin.web.actions.pc;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PCService;
import svc.webAdmin.web.actions.SecureAction;

/**
 * Effacement d'un PC, puis réédition de la liste des PC
 */
public class DeletePC extends SecureAction {
    
    
   private static Logger logger = Logger.getLogger(DeletePC.class.getName());
 
    
   /**
    * Effacement d'un PC, puis réédition de la liste des PC
    */ 
    @Override
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {

        String oidPc = request.getParameter("oidpc");
        boolean isDeleted = true;
        
        // A RemoteException from deletePC is logged and sets isDeleted to false.
        try {
        	PCService pcservice = new PCService();
            pcservice.deletePC(oidPc);
                     
        } 
        catch(RemoteException rce) {
            logger.error("unable to delete PC "+oidPc, rce);
            isDeleted = false;
        } 

        if (!isDeleted) {
            getBeanError(request).setError("deletePC.error");
            return new ListPC().process(request, response); 
        }
        
        // The database log entry and the PC list follow only when the service call succeeded.
        createDataBaseLog(request, "effacement PC :"+ oidPc);
        return new ListPC().process(request, response);
    }
}
