/*
 * Queues a retrieval request for the CRL named by the idcrl parameter, unless one is already
 * queued. The outcome is stored as a message key in the request's error bean. The same request is
 * then handed to ListCrl, which redisplays the list with that message.
 */
package svc.webAdmin.web.actions.crl;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.AdminCrlService;
import svc.webAdmin.web.actions.SecureAction;

public class PutRequestCrl extends SecureAction {
    
   
   private static Logger logger = Logger.getLogger(PutRequestCrl.class.getName());
 
   
    @Override
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {        
        
       String idca = request.getParameter("idca");
       String idcrl = request.getParameter("idcrl");         
        
       try {
          AdminCrlService ejb = new AdminCrlService();
                    
           // Integer.parseInt throws NumberFormatException on a missing or non-numeric idcrl. Only
           // RemoteException is caught below, so that exception leaves process.
           if ( !ejb.isRequestCrlExist(Integer.parseInt(idcrl)) ) {
                         
              ejb.insertRequestCrl(Integer.parseInt(idcrl));
              createDataBaseLog(request, "R\u00e9cup\u00e8ration LCR idcrl="+ idcrl);
              getBeanError(request).setError("putRequestCrl.processing");
              
            } else {

               getBeanError(request).setError("putRequestCrl.notprocessing");
            }

       } catch(RemoteException rce) {
           logger.error("process", rce);
           getBeanError(request).setError("putRequestCrl.error");
       }

       // Exposes idca as a request attribute before the list is rebuilt by ListCrl.
       request.setAttribute("idca", idca);
       return new ListCrl().process(request, response);   
    }
}
