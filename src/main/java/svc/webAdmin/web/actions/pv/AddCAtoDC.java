/*
 * Handles both steps of adding CAs to the DC named by idtrustdom. With no idca values, it fills a
 * BeanListCa with the CAs already linked to that DC, the DC name and an XML list of all CAs, then
 * shows the selection page. With idca values, it passes them to addACtoDC and returns the DC list
 * with either a success key or the remote error message.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanListCa;

public class AddCAtoDC extends SecureAction {
	
  /**
   * This method executes the action
   * @param request a <code>HttpServletRequest</code> object
   * @param response a <code>HttpServletResponse</code> object
   * @return a <code>String</code> representing the next web page to
   * be displayed
   */
  public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String idtrustdom = request.getParameter("idtrustdom");
    String[] idca = request.getParameterValues("idca");
    PVService pv = new PVService();
    	
      // Whether the multi-valued idca parameter is present is what separates the first display
      // from the form submission.
      if (idca == null) {
       
        String[] listVectAC = pv.getAllAC();
        String[] listVectCAtoDC = pv.getACtoDC(idtrustdom);
        
        Hashtable hashTrustDomaine = pv.getDC(idtrustdom);
        BeanListCa beanListCa = new BeanListCa();
        
        String name = (String) hashTrustDomaine.get("name");
        beanListCa.setListCA(listVectCAtoDC);
        beanListCa.setNameDC(name);
        // The XML list is built from every CA, while setListCA receives only the CAs already
        // linked to this DC.
        beanListCa.setListCaXml(new XsqlRequest().listCaForDC(listVectAC));
        beanListCa.setIdtrustdom(idtrustdom);
        request.setAttribute("beanListCa", beanListCa);
        return "/jsp/pv/addNewCAtoDC.jsp";
      }
      else {
        try {
          pv.addACtoDC(idca, idtrustdom);
          getBeanError(request).setError("addACtoDC.success");
        }
        catch(RemoteException e) {
            getBeanError(request).setErrorMessage(e.getMessage());
        }
        return "/jsp/pv/listDC.jsp";
      }
	}
}
