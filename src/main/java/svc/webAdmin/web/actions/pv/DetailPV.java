/*
 * Loads one version of a validation policy, chosen by idvp in the form "id;version", and turns its
 * stored codes into display text for the detail page. Flags and audit fields come from getPV. The
 * unknown status, EKU ids, ac flag and path constraint come from getIdParam under the keys "0" to
 * "3". The names of the linked DCs come from getDCbyPV. Everything is copied into a BeanDetailPV
 * request attribute; a RemoteException instead puts its message on the error bean and sends the
 * user back to the policy list.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanDetailPV;

public class DetailPV extends SecureAction {
    private static Logger logger = Logger.getLogger(DetailPV.class.getName());

 /**
   * This method executes the action
   * @param request a <code>HttpServletRequest</code> object
   * @param response a <code>HttpServletResponse</code> object
   * @return a <code>String</code> representing the next web page to
   * be displayed
   */
  public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
  
   
    String idvp = request.getParameter("idvp");
    String[] tabIdvp = new String[2];
   
          if (idvp != null) {
            StringTokenizer parseur = new StringTokenizer(idvp, ";");
            tabIdvp[0]=parseur.nextToken();
            tabIdvp[1]=parseur.nextToken();
          }
      String idVp = tabIdvp[0];
      String version = tabIdvp[1];
      PVService pv = new PVService();
    try	{
	
        Hashtable tableauPV = pv.getPV(idVp, version);
        Hashtable result = pv.getIdParam(idVp, version);
        
        String validite = (String) tableauPV.get("isvalid");
        String listeTrustDomaine = "";
        String idsEKU = "";
        String unKnown = "";
        String pathConstraint = "";
        String ac = "";
        String name = (String) tableauPV.get("name");
        name=ValidationTools.mettreEnMajuscule(name).trim();
        
        String vercer=(String) tableauPV.get("vercer");
        String commentaire=(String) tableauPV.get("commentCreation");
        // Each stored flag "Y" or "N" becomes "Oui" or "Non"; any other value passes through
        // unchanged.
        if (vercer.equals("Y"))
          vercer="Oui";
         if (vercer.equals("N"))
          vercer="Non";
        String valrev=(String) tableauPV.get("valrev");
         if (valrev.equals("Y"))
          valrev="Oui";
         if (valrev.equals("N"))
          valrev="Non";
        String vercac=(String) tableauPV.get("vercac");
        if (vercac.equals("Y"))
          vercac="Oui";
         if (vercac.equals("N"))
          vercac="Non";
        String sigrep=(String)tableauPV.get("sigrep");
        if (sigrep.equals("Y"))
          sigrep="Oui";
         if (sigrep.equals("N"))
          sigrep="Non";
        
        // Liste de la list domaine de confiance 
        String[] listeTableauTrustDomaine = pv.getDCbyPV(idVp);
        // A null or empty DC list is shown as the single word "Aucun".
        if(listeTableauTrustDomaine==null|| listeTableauTrustDomaine.length==0){
            listeTableauTrustDomaine = new String[1];
            listeTableauTrustDomaine[0]="Aucun";
        }
        // Several names are joined with ", " and closed with a period, so {"A","B","C"} gives "A,
        // B, C."; a single name is used as is, with no period.
        if (listeTableauTrustDomaine.length > 1) {
          for (int index = 0; index <listeTableauTrustDomaine.length - 1;
                index++) {
            listeTrustDomaine += listeTableauTrustDomaine[index] + ", ";
          }
          listeTrustDomaine += listeTableauTrustDomaine[listeTableauTrustDomaine.length - 1] +
              ".";
        }
        else {
          listeTrustDomaine = listeTableauTrustDomaine[0];
        }
	  BeanDetailPV beanDetailPV = new BeanDetailPV();
        beanDetailPV.setListdc(listeTrustDomaine.trim());
        
        // The parameters from getIdParam are keyed by position as strings: "0" unknown status, "1"
        // EKU ids, "2" ac flag, "3" path length constraint.
        ac = (String) result.get("2");
        pathConstraint = (String) result.get("3");
        unKnown = (String) result.get("0");

        idsEKU = (String) result.get("1");

        // A missing ac becomes an empty string, while "Y" and "N" map to "Oui" and "Non".
        if (ac != null) {
          if (ac.equals("Y"))
            ac = "Oui";
          if (ac.equals("N"))
            ac = "Non";
        }
        else ac="";
        // An unknown status of "V" shows as "Valide" and "R" as "Revoque"; a missing one becomes
        // an empty string.
        if (unKnown != null) {
          if (unKnown.equals("V"))
            unKnown = "Valide";
          if (unKnown.equals("R"))
            unKnown = "Revoque";
        }
        else unKnown="";
        String[] tabIDs;
        // The ";"-separated EKU ids are split into an array, so "3;8" gives {"3","8"}; with no
        // ids, the array holds one empty string.
        if (idsEKU != null) {
          StringTokenizer parseur = new StringTokenizer(idsEKU, ";");
          int taille = parseur.countTokens();
          tabIDs = new String[taille];
          tabIDs[0] = parseur.nextToken();
          for (int indexInit = 1; indexInit < taille; indexInit++) {
            tabIDs[indexInit] = parseur.nextToken();
          }
        }
        else {
          tabIDs = new String[1];
          tabIDs[0] = "";
        }
        // The literal text "null" is treated the same as a missing constraint.
        if (pathConstraint == null || pathConstraint.equals("null")) {
          pathConstraint = "";
        }
        String useridCreation=(String) tableauPV.get("useridCreation");
        
        String dateCreation=(String) tableauPV.get("dateCreation");
        String dateValidation=(String) tableauPV.get("dateValidation");
        String commentValidation=(String) tableauPV.get("commentValidation");
        String useridValidation=(String) tableauPV.get("useridValidation");
        // Only the creation user id is upper-cased and trimmed; the validation user id is passed
        // on as read.
        useridCreation=ValidationTools.mettreEnMajuscule(useridCreation).trim();
        
        // The bean receives both the full EKU list XML and the ids selected for this policy
        // version.
        beanDetailPV.setListEKUXml(new XsqlRequest().listEKU("", ""));
        beanDetailPV.setListEKU(tabIDs);
        beanDetailPV.setUseridCreation(useridCreation);
        beanDetailPV.setName(name);
        beanDetailPV.setValrev(valrev);
        beanDetailPV.setSigrep(sigrep);
        beanDetailPV.setCommentaire(commentaire);
        beanDetailPV.setVercac(vercac);
        beanDetailPV.setVercer(vercer);
        beanDetailPV.setPathLengthConstraint(pathConstraint.trim());
        beanDetailPV.setUnknown(unKnown);
        beanDetailPV.setAc(ac);
        beanDetailPV.setVersion(version);
        beanDetailPV.setIdvp(idVp);
        beanDetailPV.setValidite(validite);
        beanDetailPV.setDate(dateCreation);
        beanDetailPV.setCommentValidation(commentValidation);
        beanDetailPV.setUseridValidation(useridValidation);
        beanDetailPV.setDateValidation(dateValidation);
      
        request.setAttribute("beanDetailPV", beanDetailPV);
	  return "/jsp/pv/detailPV.jsp";
	}
	catch(RemoteException e) {
        getBeanError(request).setErrorMessage(e.getMessage());
	  return "/jsp/pv/listPV.jsp";
	}
  }
}
