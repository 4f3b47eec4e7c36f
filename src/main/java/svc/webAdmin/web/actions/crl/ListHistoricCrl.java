/*
 * Shows the history of one CRL. It loads the CA, the CRL and the CA that issued the CRL, and
 * always returns listHistoricCrl.jsp. The history itself is queried only when both begindate and
 * enddate are present; otherwise the page opens with just the header data.
 */
package svc.webAdmin.web.actions.crl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.common.modeles.db.Ca;
import svc.common.modeles.db.Crl;
import svc.common.tools.XMLEncoder;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.ejbservice.AdminCrlService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.crl.BeanListHistoricCrl;

public class ListHistoricCrl extends SecureAction {

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	String idca = request.getParameter("idca");
    	String idcrl = request.getParameter("idcrl");
        String begindate = request.getParameter("begindate");
        String enddate = request.getParameter("enddate");

        BeanListHistoricCrl bean = new BeanListHistoricCrl();

        // Obtenir les valeurs de la CA
        AdminCaService ejb = new AdminCaService();
        Ca ca = ejb.getCa(Integer.parseInt(idca));
        Crl crl = (new AdminCrlService()).getCrl(idcrl);
        // The issuer is found through the CRL's own issuer id, in a separate lookup from the CA
        // named by idca.
        Ca crlIssuer = ejb.getCa(crl.getIssuerId());
        bean.setCa(ca);
        bean.setCrl(crl);
        bean.setCrlissuer(crlIssuer);
        
        // Either date missing skips the search. No format check is done here, so the dates go to
        // XsqlRequest as received.
        if ((begindate == null) || (enddate == null)) {
            request.setAttribute("beanListHistoricCrl", bean);
            return "/jsp/crl/listHistoricCrl.jsp";
        }

        String idcaxml = XMLEncoder.xmlEncode(idca, true);
        bean.setListHistoricCrlXml(new XsqlRequest().listHistoricCrlfromCa(idcaxml, begindate, enddate));
        // The search dates are stored back on the bean so the page can show which range was
        // searched.
        bean.setSearchBegindate(begindate);
        bean.setSearchEnddate(enddate);
        request.setAttribute("beanListHistoricCrl", bean);
        return "/jsp/crl/listHistoricCrl.jsp";
    }
}
