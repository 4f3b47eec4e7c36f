/*
 * Builds the CA list page. The dn filter comes from the request parameter or, failing that, from a
 * dn attribute set by a preceding action. Missing filters become wildcards before
 * XsqlRequest.listCa returns the XML that is stored in the bean.
 */
package svc.webAdmin.web.actions.ca;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanListCa;

public class ListCa extends SecureAction {

    public ListCa() {

    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String status = request.getParameter("status");
        String dn = request.getParameter("dn");
        if (dn == null) {
            dn = (String) request.getAttribute("dn");
        }

        BeanListCa beanListCa = new BeanListCa();
        // Null or empty filters become %, so a request with no status calls listCa(dn, "%"); the
        // bean records only the filters actually given.
        if (dn != null && !dn.equals("")) {
            beanListCa.setSearchCaDn(dn);
        } else {
            dn = "%";
        }

        if (status != null && !status.equals("")) {
            beanListCa.setSearchCaStatus(status);
        } else {
            status = "%";
        }

        XsqlRequest xSqlRequest = new XsqlRequest();

        beanListCa.setListCaXml(xSqlRequest.listCa(dn, status));
        request.setAttribute("beanListCa", beanListCa);
        return "/jsp/ca/listCa.jsp";

    }

}
