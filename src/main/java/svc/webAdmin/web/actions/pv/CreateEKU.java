/*
 * Creates an extended key usage entry from the name and oid parameters. The OID prefix from
 * Environment is put on a BeanEKU in the request before any check, so the form page receives it on
 * a first display, after an error and after a success. The array passed to createEKU holds the oid
 * in slot 0 and the trimmed, upper-cased name in slot 1.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.environment.Environment;
import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanEKU;

public class CreateEKU extends SecureAction {
    
    private static Logger logger = Logger.getLogger(CreateEKU.class.getName());
    
    public CreateEKU() {
	}

  /**
   * This method executes the action
   * @param request a <code>HttpServletRequest</code> object
   * @param response a <code>HttpServletResponse</code> object
   * @return a <code>String</code> representing the next web page to
   * be displayed
   */
  public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {

      String[] tableauEKU = new String[2];
      String nameEKU = request.getParameter("name");
      String oidEKU = request.getParameter("oid");
      tableauEKU[1]=nameEKU;
      tableauEKU[0]=oidEKU;
      String prefix= Environment.getInstance().getOIDEKU();
      BeanEKU beanEKU = new BeanEKU();
      beanEKU.setPrefixeEKU(prefix);
      request.setAttribute("beanEKU", beanEKU);
      
      // Only a null parameter counts as a first display; empty strings go on to createEKU.
      if(nameEKU==null || oidEKU==null  ){
          return "/jsp/pv/createEKU.jsp";
      }
      else {
        try {
            tableauEKU[1] = ValidationTools.mettreEnMajuscule(tableauEKU[1].trim());
            PVService pv = new PVService();
            pv.createEKU(tableauEKU);
        }
        catch(RemoteException e) {
          logger.error("createEKU",e);
            // A duplicate is recognised only by the "Duplicate entry" prefix of the remote
            // message; any other remote error maps to createEKU.error.
            if (e.getMessage().startsWith("Duplicate entry")) {
                getBeanError(request).setError("createEKU.errorNom");
            }
            else {
                getBeanError(request).setError("createEKU.error");
            }
            return "/jsp/pv/createEKU.jsp";
          }
        createDataBaseLog(request, "Création de extendedKeyUsage ="+nameEKU);
        getBeanError(request).setError("createEKU.success");
        return "/jsp/pv/createEKU.jsp";
      }
  }
}
