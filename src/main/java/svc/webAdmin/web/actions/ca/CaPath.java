/*
 * Computes the certification path of the CA given by idca with ACPathVerifier, using the
 * configured verifier id and trust domain. It turns each Ca on the path into its DN and hands the
 * DNs to caPath.jsp as a string array in a BeanCaPath. The dn and status search filters are copied
 * into the bean when present.
 */
package svc.webAdmin.web.actions.ca;

import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.common.environment.Environment;
import svc.common.modeles.db.Ca;
import svc.vercac.ACPathVerifier;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanCaPath;

public class CaPath extends SecureAction {
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String status = request.getParameter("status");
        String dn = request.getParameter("dn");
        String idca = request.getParameter("idca");

        BeanCaPath beancapath = new BeanCaPath();
        if (dn != null) {
            beancapath.setSearchCaDn(dn);
        }
        if (status != null) {
            beancapath.setSearchCaStatus(status);
        }
        Vector path = ACPathVerifier.getAcPathVector(idca, Environment.getInstance().getIdPvSvcVercac(), 1,Environment.getInstance().getIdTrustdomSvc());
        // An empty path sets the nocalcpath error key, but the page is still rendered, with an
        // empty DN array.
        if (path.size() == 0) {
            getBeanError(request).setError("nocalcpath");
        }

        ArrayList xmlcapath = new ArrayList();
        for (int i = 0; i < path.size(); i++) {
            xmlcapath.add(((Ca) path.get(i)).getDn());
        }
        
        String[] xml = new String[xmlcapath.size()];
        xmlcapath.toArray(xml);
        beancapath.setCapath(xml);
        request.setAttribute("beanCaPath", beancapath);
        
        return "/jsp/ca/caPath.jsp";
    }
}
