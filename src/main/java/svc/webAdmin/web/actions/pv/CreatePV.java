/*
 * Creates the first version of a validation policy. When the name parameter is absent or empty, it
 * only puts a BeanPV holding the EKU list XML on the request and shows the creation form.
 * Otherwise remplirTableau copies the form into a Hashtable and createPV sends it to the service.
 * The result is reported as a message key on the admin menu page. remplirTableau sets the
 * isVercacChange field, which process reads afterwards to pick the success key, so the two calls
 * must stay in that order.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanInfo;
import svc.webAdmin.web.beans.pv.BeanPV;

public class CreatePV extends SecureAction {
    private static Logger logger = Logger.getLogger(CreatePV.class.getName());
    
    /**
     * Set by remplirTableau to whether vercac is "Y"; when true, success is reported with
     * createPV.successVercac instead of createPV.success.
     */
    private boolean isVercacChange=false;
    
    public CreatePV() {
     
    }

  /**
   * This method executes the action
   * @param request a <code>HttpServletRequest</code> object
   * @param response a <code>HttpServletResponse</code> object
   * @return a <code>String</code> representing the next web page to
   * be displayed
   */
  public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
      Hashtable tableauPV = new Hashtable();
      String namePV = request.getParameter("name");
      String[] tIdtrustdom = request.getParameterValues("idtrustdom");
      // With no idtrustdom values, the array gets one empty string, so remplirTableau still finds
      // an element 0 and stores an empty eku entry.
      if(tIdtrustdom==null){
          tIdtrustdom = new String[1];
          tIdtrustdom[0]="";
      }
      if( namePV==null || namePV.equals("") ){
          BeanPV beanPV= new BeanPV();
          beanPV.setListEKUXml(new XsqlRequest().listEKU("",""));
          request.setAttribute("beanPV",beanPV);
          return "/jsp/pv/createPV.jsp";
      }
      try {
        remplirTableau(tableauPV, request, tIdtrustdom);
        PVService pv = new PVService();
        pv.createPV(tableauPV);
      }
      catch(RemoteException e) {
          logger.error("createPV",e);
          BeanPV beanPV= new BeanPV();
          beanPV.setListEKUXml(new XsqlRequest().listEKU("",""));
          request.setAttribute("beanPV",beanPV);
          if(e.getMessage().startsWith("Duplicate entry")){             
              getBeanError(request).setError("createPV.errorNom");
          }
          else {
              getBeanError(request).setError("createPV.error");
          }
          
          return "/jsp/admin/menu4.jsp";
      }     
      createDataBaseLog(request, "Création de la politique de validation="+namePV);
      if(!isVercacChange){
          getBeanError(request).setError("createPV.success");
      }
      else{
          getBeanError(request).setError("createPV.successVercac");
      }
      return "/jsp/admin/menu4.jsp";
  }

   /**
    * Fills tableauPV with the form values under the keys the service reads. It adds the creation
    * time as a Timestamp, the upper-cased login user taken from the session, version "1", isvalid
    * "A" and isactive "N". Absent unknown, ac and pathLengthconstraint parameters are stored as
    * empty strings.
    */
   private void remplirTableau(Hashtable tableauPV, HttpServletRequest request, String[] idTrustDomains) throws Exception {
      String name = request.getParameter("name");
      name = ValidationTools.mettreEnMajuscule(name).trim();
      String vercer = request.getParameter("vercer");
      String valrev = request.getParameter("valrev");
      String vercac = request.getParameter("vercac");
      String sigrep = request.getParameter("sigrep");
      String paramax = request.getParameter("ac");
      String commentCreation = request.getParameter("commentaire").trim();
      String unknown = request.getParameter("unknown");
      String paramPath=request.getParameter("pathLengthconstraint");
     
      Date myDate = new Date();
       
      tableauPV.put("creationDate", new Timestamp(myDate.getTime()));
      tableauPV.put("name", name);
      tableauPV.put("vercer", vercer);
      tableauPV.put("valrev", valrev);
      tableauPV.put("vercac", vercac);
      isVercacChange=vercac.equals("Y");
      tableauPV.put("creationUserID", ValidationTools.mettreEnMajuscule(getLoginUser(request)));
      tableauPV.put("creationComment", commentCreation);
      tableauPV.put("version", "1");
      tableauPV.put("sigrep", sigrep);
      tableauPV.put("isvalid", "A");
      tableauPV.put("isactive", "N");
      // The idtrustdom values are joined with ";" and stored under eku; for {"4","7","9"}, arbo
      // becomes "4;7;9", and a single value is stored as is.
      String arbo = idTrustDomains[0];
      for (int i = 1; i < idTrustDomains.length; i++) {
        arbo += ";" + idTrustDomains[i];
      }
      tableauPV.put("eku", arbo);
      if(unknown==null)
          unknown="";
      if(paramPath==null)
          paramPath="";
      if(paramax==null)
          paramax="";
      tableauPV.put("unknown", unknown);
      tableauPV.put("path", paramPath.trim());
      tableauPV.put("ac", paramax);
      
    }

    /**
     * Reads the user id from the beanInfo session attribute, which is cast to BeanInfo.
     */
    private String getLoginUser(HttpServletRequest request) throws Exception {
        return ((BeanInfo)request.getSession().getAttribute("beanInfo")).getIdUser();
    }
}
