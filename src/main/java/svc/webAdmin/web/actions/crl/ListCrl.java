/*
 * Shows the CRL list of one CA. It takes idca from the parameter or from the request attribute,
 * loads the CA through the service, and fetches the CRL list as XML through XsqlRequest into a
 * BeanListCrl for listCrl.jsp.
 */
package svc.webAdmin.web.actions.crl;

import java.io.StringReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.common.modeles.db.Ca;
import svc.common.tools.XMLEncoder;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.crl.BeanListCrl;

public class ListCrl extends SecureAction {

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idca = request.getParameter("idca");
        if (idca == null)
            idca = (String) request.getAttribute("idca");

        // Obtenir les valeurs de la CA
        AdminCaService ejb = new AdminCaService();
        Ca ca = ejb.getCa(Integer.parseInt(idca));

        // The id is XML-encoded before it is passed to the XSQL query.
        String idcaxml = XMLEncoder.xmlEncode(idca, true);
        XsqlRequest xsql = new XsqlRequest();
        StringReader sr = xsql.listCrlfromCa(idcaxml);
        BeanListCrl bean = new BeanListCrl();
        bean.setListCrlXml(sr);
        bean.setCa(ca);
        request.setAttribute("beanListCrl", bean);
        return "/jsp/crl/listCrl.jsp";
    }
}
