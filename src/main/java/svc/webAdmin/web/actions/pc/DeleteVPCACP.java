package svc.webAdmin.web.actions.pc;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PCService;
import svc.webAdmin.web.actions.SecureAction;

/**
 * Effacement du PC donné par "oidpc", puis réédition de la liste des PC
 */
public class DeleteVPCACP extends SecureAction {
    
   private static Logger logger = Logger.getLogger(DeleteVPCACP.class.getName());
    
   /**
    * Effacement du PC donné par "oidpc", puis réédition de la liste des PC
    */ 
    @Override
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {

        String oidPc = request.getParameter("oidpc");
        boolean isDeleted = true;
        
        // Deletion goes through deletePC with the "oidpc" parameter. A RemoteException is
        // logged and sets isDeleted to false.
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
