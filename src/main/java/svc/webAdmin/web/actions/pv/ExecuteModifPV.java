/*
 * Saves changes to a validation policy version. remplirTableau first reads the stored record and
 * parameters for the idvp and version request parameters. It then builds from the form the
 * Hashtable that modifyPV sends to the service. It sets isVercacChange when vercac or the path
 * length constraint differs from the stored values. process uses that flag to choose between
 * modifyPV.success and modifyPV.successVercac, and remote failures return to the policy list with
 * modifyPV.errorNom or modifyPV.error.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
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

public class ExecuteModifPV extends SecureAction {
    private static Logger logger = Logger.getLogger(ExecuteModifPV.class.getName());

    /**
     * Assigned on each call of remplirTableau and read by process afterwards; true when the
     * submitted vercac or path constraint differs from the stored one.
     */
    private boolean isVercacChange=false;
    
    
    
    public ExecuteModifPV() {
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
      if(tIdtrustdom==null){
          tIdtrustdom = new String[1];
          tIdtrustdom[0]="";
      }
      try {
       
        remplirTableau(tableauPV, request, tIdtrustdom);
        PVService pv = new PVService();
        pv.modifyPV(tableauPV);
      }
      catch(RemoteException e) {
        logger.error("modifyPV", e);
          BeanPV beanPV= new BeanPV();
          beanPV.setListEKUXml(new XsqlRequest().listEKU("",""));
          request.setAttribute("beanPV",beanPV);
          
          // Here a duplicate name is recognised by the "Duplicate entry" prefix of the remote message.
          if(e.getMessage().startsWith("Duplicate entry")){
              getBeanError(request).setError("modifyPV.errorNom");
          }
          else{
              getBeanError(request).setError("modifyPV.error");
          }      
          return "/jsp/pv/listPV.jsp";
      } 
      createDataBaseLog(request, "Création de la politique de validation="+namePV);
      if(!isVercacChange){
          getBeanError(request).setError("modifyPV.success");
      }
      else{
          getBeanError(request).setError("modifyPV.successVercac");
      }
      return "/jsp/admin/menu4.jsp";
  }

   /**
    * Unlike CreatePV, this stores the creation date as a "dd/MM/yy" string, sets no version key
    * and adds idvp to the table; isvalid is always reset to "A" and isactive to "N".
    */
   private void remplirTableau(Hashtable tableauPV, HttpServletRequest request, String[] idTrustDomains) throws Exception {
        
      
      PVService pv = new PVService();
     
      String version=request.getParameter("version");
      String idvp=request.getParameter("idvp");
      // The stored record and parameters are read first so that the old vercac and path constraint
      // can be compared with the submitted ones.
      Hashtable tabIdparam=pv.getPV(idvp, version);
      String verCacOld=(String)tabIdparam.get("vercac");
      
      Hashtable result=pv.getIdParam(idvp, version);
      String pathOld=(String) result.get("3");
              
        
      String name = request.getParameter("name");
      name = ValidationTools.mettreEnMajuscule(name).trim();
      String vercer = request.getParameter("vercer");
      String valrev = request.getParameter("valrev");
      String vercac = request.getParameter("vercac");
      // A submitted vercac that differs from the stored one, for example "N" stored and "Y"
      // submitted, sets the flag; a path change below can also set it.
      isVercacChange=!vercac.equals(verCacOld);
      String sigrep = request.getParameter("sigrep");
      String isvalid = request.getParameter("isvalid");
      String isactive = request.getParameter("isactive");
      String paramax = request.getParameter("ac");
      String commentCreation = request.getParameter("commentaire").trim();
      String unknown = request.getParameter("unknown");
      String paramPath=request.getParameter("pathLengthconstraint");
      
      Date myDate = new Date();
      java.text.DateFormat format=new  java.text.SimpleDateFormat("dd/MM/yy");
      String dateCreation= format.format(myDate);
     
      tableauPV.put("creationDate", dateCreation);
      tableauPV.put("name", name);
      tableauPV.put("vercer", vercer);
      tableauPV.put("valrev", valrev);
      tableauPV.put("vercac", vercac);
      tableauPV.put("sigrep", sigrep);
      tableauPV.put("creationUserID", ValidationTools.mettreEnMajuscule(getLoginUser(request)));
      tableauPV.put("creationComment", commentCreation);
      tableauPV.put("isvalid", "A");
      tableauPV.put("isactive", "N");
     
      String arbo = idTrustDomains[0];
      for (int i = 1; i < idTrustDomains.length; i++) {
        arbo += ";" + idTrustDomains[i];
      }
      tableauPV.put("eku", arbo);
     
      // An unknown value of "%" is stored as an empty string, the same as an absent one.
      if(unknown==null || unknown.equals("%")){

          tableauPV.put("unknown", "");
      }
      else{

          tableauPV.put("unknown", unknown);
      }
     
        
        // paramPath is reset to "" here so the comparison below always has a string; the literal
        // text "null" counts as absent.
        if(paramPath==null || paramPath.equals("null")){
            tableauPV.put("path", "");
            paramPath="";
        }
        else{
            tableauPV.put("path", paramPath.trim());
        }
        if(pathOld==null)
            pathOld="";
        // The trimmed new constraint is compared with the stored one; for stored "" and submitted
        // " 3 ", they differ and the flag is set, and this step only ever sets it, never clears
        // it.
        if(!paramPath.trim().equals(pathOld))
            isVercacChange=true;
       if(paramax!=null){
           tableauPV.put("ac", paramax);
       }
       else{
           tableauPV.put("ac", "");
       }

      tableauPV.put("idvp", idvp);

   }
    /**
     * Reads the user id from the beanInfo session attribute, which is cast to BeanInfo.
     */
    private String getLoginUser(HttpServletRequest request) throws Exception {
        return ((BeanInfo)request.getSession().getAttribute("beanInfo")).getIdUser();
    }
}
