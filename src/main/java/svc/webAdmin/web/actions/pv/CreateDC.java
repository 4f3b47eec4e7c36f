/*
 * Creates a DC from the name parameter; an absent or empty name only shows the creation form
 * again. Otherwise the name is upper-cased through ValidationTools, trimmed and sent to createDC
 * in slot 1 of a two-element array. A remote error whose message starts with "Duplicate entry"
 * maps to createDC.errorNom and any other remote error to createDC.error. A success writes a
 * database log line and sets createDC.success, and every path returns the same form page.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.SecureAction;

public class CreateDC extends SecureAction {
    private static Logger logger = Logger.getLogger(CreateDC.class.getName());
    
    public CreateDC() {
    }

  /**
   * This method executes the action
   * @param request a <code>HttpServletRequest</code> object
   * @param response a <code>HttpServletResponse</code> object
   * @return a <code>String</code> representing the next web page to
   * be displayed
   */

  public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
      // Slot 0 is left null; only slot 1 carries the name.
      String[] tableauDC = new String[2];
      String nameDC = request.getParameter("name");
      tableauDC[1]=nameDC;
      if(nameDC==null || nameDC.equals("") ){
          return "/jsp/pv/createDC.jsp";
      }
      try {          
        tableauDC[1] = ValidationTools.mettreEnMajuscule(tableauDC[1]).trim();
        PVService pv = new PVService();
        pv.createDC(tableauDC);
      }
      catch(RemoteException e) {
        logger.error("createDC",e);
          if (e.getMessage().startsWith("Duplicate entry")) {
              getBeanError(request).setError("createDC.errorNom");
          }
          else {
              getBeanError(request).setError("createDC.error");
          }
          return "/jsp/pv/createDC.jsp";
      }      
      createDataBaseLog(request, "Création de domaine de confiance="+nameDC);
      getBeanError(request).setError("createDC.success");
      return "/jsp/pv/createDC.jsp";
  }
}
