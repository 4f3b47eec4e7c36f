/*
 * Creates a CRL entry for a CA in two passes. Without idcrlissuer, the empty form is shown. On
 * submission, the issuer's certification path is verified, the bean is validated, the service is
 * asked whether this CRL type may be created, and the issuer certificate must allow CRL signing.
 * Only then is the CRL inserted, the per-CA revoline table created if absent, and the CA's CRL
 * list shown.
 */
package svc.webAdmin.web.actions.crl;

import java.rmi.RemoteException;
import java.security.cert.X509Certificate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.common.tools.DBSource;
import svc.crl2db.CAManager;
import svc.crl2db.CRLControl;
import svc.crl2db.CRLData;
import svc.webAdmin.ejbservice.AdminCrlService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.crl.BeanModifyCrl;

public class CreateCrl extends SecureAction {

    private static Logger logger = Logger.getLogger(CreateCrl.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idca = request.getParameter("idca");
        String dn = request.getParameter("dn");

        BeanModifyCrl bean = new BeanModifyCrl(request);
        bean.setIdca(idca);
        bean.setDn(dn);

        String idcrlissuer = request.getParameter("idcrlissuer");
        // The absence of the issuer field is what tells the first display apart from a submission.
        if (idcrlissuer == null) {
            // Premier appel de la méthode
            request.setAttribute("beanModifyCrl", bean);
            return "/jsp/crl/createCrl.jsp";
        }


        int idcrlissuerAsInt = Integer.parseInt(idcrlissuer);

        CAManager aCAManager = new CAManager();
        // A result of -1 means the publisher has no associated CA, so the path is verified from
        // the publisher id itself. Otherwise it is verified from the associated CA's id.
        int caId = aCAManager.giveAssociatedCAfromCrlPublisher(idcrlissuerAsInt);
        aCAManager.close();
        boolean verifyPathCRLIssuer;
        if (caId == -1) {
            verifyPathCRLIssuer = CRLControl.verifyPathIssuer(idcrlissuerAsInt);
        } else {
            verifyPathCRLIssuer = CRLControl.verifyPathIssuer(caId);
        }


        // The path result computed above is only acted on after validation and the type check, so
        // those errors are reported first.
        if (!bean.validate(request)) {
            // Bean invalide, renvoyer les données vers createCrl.jsp
            request.setAttribute("beanModifyCrl", bean);
            return "/jsp/crl/createCrl.jsp";
        }

        int idcrl = 0;
        try {
            AdminCrlService ejb = new AdminCrlService();
            if (!ejb.canCreate(Integer.parseInt(idca), bean.getType())) {
                // The bean's type is passed as a message argument, so the page can name the type
                // that was refused.
                getBeanError(request).setError("createCrl.errorCreateType", bean.getType());
                request.setAttribute("beanModifyCrl", bean);
                return "/jsp/crl/createCrl.jsp";
            }

            if (! verifyPathCRLIssuer) {
                getBeanError(request).setError("createCrl.error.invalidpath");
                request.setAttribute("beanModifyCrl", bean);
                return "/jsp/crl/createCrl.jsp";
            }
            
            
            X509Certificate certificateCA = CAManager.getCertificateCA(DBSource.getBackOfficeConnection(), idcrlissuerAsInt);
            // When no certificate is returned, nothing is inserted and the flow goes on to the
            // table check and the log with idcrl still 0.
            if (certificateCA != null) {
            	// X509Certificate.getKeyUsage returns null when the certificate has no key usage
            	// extension, and that case is rejected just like a cleared bit.
            	boolean[] keyUsage = certificateCA.getKeyUsage();
            	// bit 6 du keyUsage : cRLSign
            	if ( (keyUsage == null) || (!keyUsage[6])) {
                	getBeanError(request).setError("createCrl.error.nocrlsigninkeyusage");
                    request.setAttribute("beanModifyCrl", bean);
                    return "/jsp/crl/createCrl.jsp";            		
            	}

                idcrl = ejb.insertCrl(Integer.parseInt(bean.getIdca()), bean.getCrl());
            }
        } catch (RemoteException e) {
            logger.error("createCrl", e);

            String msge = e.getMessage();
            // This is the same "Duplicate entry" test as the policy edit, and it reuses the
            // modifyPolicy.errorNom key for the message.
            if (msge.startsWith("Duplicate entry"))
                getBeanError(request).setError("modifyPolicy.errorNom");
            else
                getBeanError(request).setError("createCrl.error");

            request.setAttribute("beanModifyCrl", bean);
            return "/jsp/crl/createCrl.jsp";
        }
        // Vérifier s'il faut créer la table revoline
        if (!CRLData.isTablePresentRevoline(Integer.parseInt(idca))) {
            CRLData.createRevoline(Integer.parseInt(idca));
        }
        createDataBaseLog(request, "Creation LCR idcrl=" + idcrl + " pour AC dn=" + dn);
        request.setAttribute("idca", idca);
        return new ListCrl().process(request, response);
    }
}
