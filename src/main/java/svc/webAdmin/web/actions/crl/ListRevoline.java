/*
 * Lists and adds revoked-certificate lines for a CRL. A BeanListRevoline kept in the HTTP session
 * collects the lines added during the current visit. A request without certnum empties it and
 * shows the page. A request with certnum validates a BeanModifyRevoline, inserts it through the
 * service, and appends it to that session list. Failures return the page with the entry bean and
 * add nothing to the list.
 */
package svc.webAdmin.web.actions.crl;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.modeles.db.Ca;
import svc.common.modeles.db.Crl;
import svc.common.modeles.db.Revoline;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.ejbservice.AdminCrlService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.crl.BeanListRevoline;
import svc.webAdmin.web.beans.crl.BeanModifyRevoline;

public class ListRevoline extends SecureAction {

    private static Logger logger = Logger.getLogger(ListRevoline.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        BeanModifyRevoline revolineBean;

        String idca = request.getParameter("idca");
        if (idca == null)
            idca = (String) request.getAttribute("idca");

        String idcrl = request.getParameter("idcrl");
        if (idcrl == null)
            idcrl = (String) request.getAttribute("idcrl");

        AdminCaService ejb = new AdminCaService();
        // Obtenir les valeurs de la CA
        Ca ca = ejb.getCa(Integer.parseInt(idca));
        AdminCrlService crlEjb = new AdminCrlService();
        // Obtenir les valeurs de la LCR
        Crl crl = crlEjb.getCrl(idcrl);

        // Reusing the session bean keeps lines added by earlier requests, and it is only created
        // when the session holds none.
        BeanListRevoline bean = (BeanListRevoline) request.getSession().getAttribute("beanListRevoline");
        if (bean == null)
            bean = new BeanListRevoline();

        bean.setCa(ca);
        bean.setCrl(crl);

        if (request.getParameter("certnum") == null) {
            // Opening the page without certnum clears the list, so it shows only lines added from
            // this point on.
            bean.getVector().removeAllElements();
            request.getSession().setAttribute("beanListRevoline", bean);
            return "/jsp/crl/listRevoline.jsp";
        }

        revolineBean = new BeanModifyRevoline(request);

        // The setCa and setCrl calls above already changed the session object itself, so even this
        // early return leaves it pointing at the current CA and CRL.
        if (!revolineBean.validate(request)) {
            request.setAttribute("beanModifyRevoline", revolineBean);
            return "/jsp/crl/listRevoline.jsp";
        }

        try {
            // The line is stored under the CA id, which matches the revoline table CreateCrl
            // creates per idca.
            crlEjb.insertRevoline(revolineBean.getRevoline(), Integer.parseInt(idca));
        } catch (RemoteException e) {
            logger.error("listRevoline db insert", e);

            getBeanError(request).setError("listRevoline.error");
            request.setAttribute("beanModifyRevoline", revolineBean);
            return "/jsp/crl/listRevoline.jsp";
        }

        Revoline revoline = revolineBean.getRevoline();
        // The line joins the session list only after the insert has succeeded.
        bean.getVector().add(revoline);

        createDataBaseLog(request, "Création certificat=" + revoline.getCertnum() + " pour LCR idcrl=" + idcrl);
        request.getSession().setAttribute("beanListRevoline", bean);
        return "/jsp/crl/listRevoline.jsp";
    }
}
