/*
 * Produces the same listing as ListCa for the popup page, taking dn from the parameter or a
 * request attribute and passing it with the status to XsqlRequest.listCa.
 */
package svc.webAdmin.web.actions.ca;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanListCa;

public class ListCaPopup extends SecureAction {

    public ListCaPopup() {

    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String status = request.getParameter("status");
        String dn = request.getParameter("dn");
        if (dn==null) {
        	dn = (String)request.getAttribute("dn");
        }

        BeanListCa beanListCa = new BeanListCa();
        // Only null is turned into %; unlike in ListCa, an empty string is kept, stored on the
        // bean and passed to listCa as it is.
        if (dn != null) {
            beanListCa.setSearchCaDn(dn);
        } else {
            dn = "%";
        }
        if (status != null) {
            beanListCa.setSearchCaStatus(status);
        } else {
            status = "%";
        }

        XsqlRequest xSqlRequest = new XsqlRequest();

        beanListCa.setListCaXml(xSqlRequest.listCa(dn, status));
        request.setAttribute("beanListCa", beanListCa);
        return "/jsp/ca/listCaPopup.jsp";

    }

}
