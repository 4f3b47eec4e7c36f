/*
 * Handles the create-CA form. A request without multipart content only shows createCa.jsp with the
 * policy list. A multipart submission carries the policy id, an optional certificate-policy OID
 * and the CA certificate file. The certificate is parsed and checked by the remote SVC service,
 * and it is stored through AdminCaService.putCa only if that service reports a zero error code and
 * a zero certificate status. Each handled failure sets an error key or message, puts the bean back
 * and returns the form; success writes an audit entry and continues into ListCa, filtered on the
 * new CA's DN.
 */
package svc.webAdmin.web.actions.ca;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

import svc.clients.ClientSvc;
import svc.clients.SvcSimpleResponse;
import svc.common.environment.Environment;
import svc.common.modeles.db.Ca;
import svc.common.tools.Misc;
import svc.crl2db.CAProcessException;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanCreateCa;

public class CreateCa extends SecureAction {

    private static Logger logger = Logger.getLogger(CreateCa.class.getName());

    public CreateCa() {
    }

    /**
     * Traite la requête de création d'une nouvelle AC : le certificat reçu
     * est vérifié auprès du service SVC, puis l'AC est enregistrée.
     * 
     * @param request
     * @param response
     * @return String
     * @exception Exception
     */
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        byte[] cafile = null;
        String idpol = null;
        String oidpc = null;

        BeanCreateCa beanCreateCa = new BeanCreateCa();

        AdminCaService cs = new AdminCaService();
        // The policy list is loaded first, so each branch that re-shows the form already has it;
        // several branches reload it before returning.
        beanCreateCa.setPolicies(cs.getAllPolicyName());

        String dn = null;
        try {
            // test si le formulaire est reçu
            if (FileUpload.isMultipartContent(request)) {
                DiskFileUpload fu = new DiskFileUpload();
                // All parts are read in one pass. A later field with the same name overwrites an
                // earlier one, and any non-form part is taken as the certificate file, so with
                // several files the last one wins.
                java.util.List fileItems = fu.parseRequest(request);
                java.util.Iterator i = fileItems.iterator();
                while (i.hasNext()) {
                    FileItem fi = (FileItem) i.next();
                    if (fi.isFormField()) {
                        String fieldName = fi.getFieldName();
                        if (fieldName.equals("idpol")) {
                            idpol = fi.getString();
                        }
                        if (fieldName.equals("oidpc")) {
                            oidpc = fi.getString();
                        }

                    } else {
                        fu.setSizeMax( -1);
                        cafile = fi.get();
                    }
                }

                // An empty OID skips the syntax check and is passed on unchanged to both the SVC
                // check and putCa.
                if (!oidpc.equals("")) {
                    if (!Misc.isValidOID(oidpc)) {
                        logger.error("OIDPC invalid: " + oidpc);
                        getBeanError(request).setError("createCa.errorOIDInvalid");
                        beanCreateCa.setPolicies(cs.getAllPolicyName());
                        request.setAttribute("beanCreateCa", beanCreateCa);
                        return "/jsp/ca/createCa.jsp";
                    }
                }

                SvcSimpleResponse svcResponse;
                try {
                    X509Certificate clientcrt;
                    clientcrt = (X509Certificate) Environment.getSunCertificateFactory().generateCertificate(new ByteArrayInputStream(cafile));
                    String nameDom = Environment.getInstance().getIdPvSvcAdmin();
                    String iddomain = Environment.getInstance().getIdTrustdomSvc();
                    String svcURL = Environment.getInstance().getClientSVCUrl();
                    try {
                        // The value of getIdPvSvcAdmin with .1 appended is sent as the fourth
                        // argument, together with the trust domain id and the OID from the form.
                        svcResponse = ClientSvc.sendAndParseXmlRequest(svcURL, clientcrt, iddomain, nameDom + ".1", "", oidpc);
                    } catch (IOException e) {
                        // An IOException maps to the responderunavailable key, while a
                        // SAXException from reading the reply maps to the generic malfunction key.
                        logger.error("Check CA", e);
                        getBeanError(request).setError("responderunavailable");
                        beanCreateCa.setPolicies(cs.getAllPolicyName());
                        request.setAttribute("beanCreateCa", beanCreateCa);
                        return "/jsp/ca/createCa.jsp";
                    }
                    catch (SAXException e) {
                        logger.error("Check CA", e);
                        getBeanError(request).setError("createCa.errorBonFonctionnement");
                        beanCreateCa.setPolicies(cs.getAllPolicyName());
                        request.setAttribute("beanCreateCa", beanCreateCa);
                        return "/jsp/ca/createCa.jsp";
                    }
                } catch (CertificateException e) {
                    logger.error("Check CA", e);
                    getBeanError(request).setError("createCa.errorBonFonctionnement");
                    beanCreateCa.setPolicies(cs.getAllPolicyName());
                    request.setAttribute("beanCreateCa", beanCreateCa);
                    return "/jsp/ca/createCa.jsp";
                }

                int errorCode = svcResponse.getErrorCode();
                int csstatus = svcResponse.getCertStatus();
                // Both values must be zero. Any non-zero error code or certificate status shows
                // the service's own message text rather than a message key.
                if ((errorCode != 0) || (csstatus != 0)) {
                    getBeanError(request).setErrorMessage(svcResponse.getErrorMessage());
                    beanCreateCa.setPolicies(cs.getAllPolicyName());
                    request.setAttribute("beanCreateCa", beanCreateCa);
                    return "/jsp/ca/createCa.jsp";
                }

                logger.error("createCa putCa " + Integer.parseInt(idpol) + " pol(" + oidpc + ")");
                // putCa receives the raw uploaded bytes, not the parsed certificate; the returned
                // Ca supplies the DN used for the audit entry and the list filter.
                Ca addedca = cs.putCa(cafile, Integer.parseInt(idpol), oidpc);
                dn = addedca.getDn();

            }
            //l'utilisateur a ouvert la page de création et n'a pas appuyé sur le bouton submit.
            else {
                request.setAttribute("beanCreateCa", beanCreateCa);
                return "/jsp/ca/createCa.jsp";
            }

        } catch (CAProcessException e) {
            logger.error("createCa import", e);
            // Type 1 maps to the already-exists key and type 2 to the wrong-file key; any other
            // type falls back to createCa.error.
            switch (e.getType()) {
                case 1:
                    getBeanError(request).setError("createCa.error.caAlreadyExist");
                    break;
                case 2:
                    getBeanError(request).setError("createCa.error.wrongFile");
                    break;
                default:
                    getBeanError(request).setError("createCa.error");
            }
            request.setAttribute("beanCreateCa", beanCreateCa);
            return "/jsp/ca/createCa.jsp";
        } catch (RemoteException e) {
            logger.error("createCa import", e);
            getBeanError(request).setError("createCa.error");

            request.setAttribute("beanCreateCa", beanCreateCa);
            return "/jsp/ca/createCa.jsp";
        }
        // Reached only after a successful putCa, because the form-display branch and every handled
        // error branch return earlier.
        createDataBaseLog(request, "Création AC dn=" + dn);

        request.setAttribute("dn", dn);
        // The dn attribute makes ListCa filter on the new CA, since ListCa reads this attribute
        // when the request has no dn parameter.
        return new ListCa().process(request, response);
    }
}
