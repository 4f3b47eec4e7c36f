/*
 * Activates one version of a validation policy whose id and version arrive together in the idvp
 * parameter as "id;version". The record fetched by getPV must pass its isvalid, isactive and
 * vercac checks before the service activates that version. After activation, an XmlParser writes
 * an activation XML for the new version and a deactivation XML for the version read earlier from
 * getActivatePV. Each outcome is reported as a message key on the error bean, and every path
 * returns the policy list page.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XmlParser;
import svc.webAdmin.web.actions.SecureAction;

public class ActivatePV extends SecureAction {
    private static Logger logger = Logger.getLogger(ActivatePV.class.getName());
    
    public ActivatePV() {
    }

  /**
   * This method executes the action
   * @param request a <code>HttpServletRequest</code> object
   * @param response a <code>HttpServletResponse</code> object
   * @return a <code>String</code> representing the next web page to
   * be displayed
   */
  public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {

    String idvp = request.getParameter("idvp");
    // Holds the first two tokens of idvp; for "12;3", index 0 gets "12" and index 1 gets "3", and
    // any further tokens are ignored.
    String[] tabIdvp = new String[2];
   
          if (idvp != null) {
            StringTokenizer parseur = new StringTokenizer(idvp, ";");
            tabIdvp[0]=parseur.nextToken();
            tabIdvp[1]=parseur.nextToken();
          }
      String idVp = tabIdvp[0];
      String version = tabIdvp[1];
      PVService pvs= new PVService();
      Hashtable resultPV = pvs.getPV(idVp, version);
      String isvalid = (String) resultPV.get("isvalid");
      String isactive = (String) resultPV.get("isactive");
      String vercac = (String) resultPV.get("vercac");
      
      // Activation needs isvalid equal to "V" and isactive equal to "N"; otherwise the key
      // activatePV.nonvalid or activatePV.dejaactive is set instead.
      if (isvalid.equals("V")) {
        if (isactive.equals("N")) {
          // the validation path is only checked when vercac is "Y"
          if (vercac.equals("Y") && pvs.canActivate(idVp, version) || vercac.equals("N")) {
              try {
                // Read before activatePV changes any state; its "version" entry is the one later
                // passed to creerXmlDesactivation.
                Hashtable paramActivatePV = pvs.getActivatePV(idVp);
                pvs.activatePV(idVp, version);
                XmlParser parser = new XmlParser();
                parser.creerXmlActivation(idVp, version);
                parser.creerXmlDesactivation(idVp, (String) paramActivatePV.get("version"));
                getBeanError(request).setError("activatePV.success");
              }
              catch(RemoteException e){
                  logger.error("ActivatePV",e);
                  getBeanError(request).setError("activatePV.error");
              }
          }
          else
              getBeanError(request).setError("activatePV.validationPath");
        }
        else
            getBeanError(request).setError("activatePV.dejaactive");
      }
      else
          getBeanError(request).setError("activatePV.nonvalid");
    return "/jsp/pv/listPV.jsp";
  }
}
