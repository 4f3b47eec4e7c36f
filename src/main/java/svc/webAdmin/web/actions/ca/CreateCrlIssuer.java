/*
 * Registers a separate CRL-signing certificate for an existing CA. A non-multipart request only
 * shows the form for the idca parameter; a multipart submission brings the policy id, the target
 * idca, an OID and the certificate file. The certificate must parse, carry the same subject DN as
 * the stored CA ignoring case, and have the CRL-signing key usage bit. When the stored CA has a
 * certificate-policy OID, its parameters drive a ValidationX509Certificate check whose result must
 * end up 0. Only then is the certificate stored with putCa and linked to the CA with
 * associateCRLissuer, followed by an audit entry and the CA list.
 */
package svc.webAdmin.web.actions.ca;

import BV.parsing.PrisProperties;
import BV.validation.RETURN_CODE;
import BV.validation.x509.ValidationX509Certificate;

import codec.asn1.ASN1Exception;
import java.security.cert.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.log4j.Logger;

import svc.common.environment.Environment;
import svc.common.modeles.db.Ca;
import svc.common.modeles.db.CertificatePolicyManager;
import svc.crl2db.CAProcessException;
import svc.webAdmin.ejbservice.AdminCaService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanCreateCrlIssuer;

public class CreateCrlIssuer extends SecureAction {

    private static Logger logger = Logger.getLogger(CreateCrlIssuer.class.getName());

    public CreateCrlIssuer() {
    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        byte[] cafile = null;
        String idpol = null;
        String idca = null;
        String oidpc = null;

        String dn = null;

        AdminCaService cs = new AdminCaService();
        BeanCreateCrlIssuer beanCreateCrlIssuer = new BeanCreateCrlIssuer();
        // Policies are loaded once and kept on the bean for each form return.
        beanCreateCrlIssuer.setPolicies(cs.getAllPolicyName());
        if (FileUpload.isMultipartContent(request)) {
            DiskFileUpload fu = new DiskFileUpload();
            java.util.List fileItems = fu.parseRequest(request);
            java.util.Iterator i = fileItems.iterator();
            while (i.hasNext()) {
                FileItem fi = (FileItem) i.next();
                if (fi.isFormField()) {
                    String fieldName = fi.getFieldName();
                    if (fieldName.equals("idpol")) {
                        idpol = fi.getString();
                    }
                    if (fieldName.equals("idca")) {
                        idca = fi.getString();
                    }
                    if (fieldName.equals("oidpc")) {
                        oidpc = fi.getString();
                    }
                } else {
                    fu.setSizeMax( -1);
                    cafile = fi.get();
                }
            }
            X509Certificate cacert = null;
            try {
                cacert = (X509Certificate) Environment.getSunCertificateFactory().generateCertificate(new ByteArrayInputStream(cafile));
            } catch (Exception e) {
                logger.warn("Parse crl issuer", e);
                getBeanError(request).setError("createCrlIssuer.error.wrongFile");
                request.setAttribute("beanCreateCrlIssuer", beanCreateCrlIssuer);
                return "/jsp/ca/createCrlIssuer.jsp";
            }
            beanCreateCrlIssuer.setIdca(Integer.parseInt(idca));
            Ca existingCa = cs.getCa(Integer.parseInt(idca));

            // The stored DN is compared with getSubjectDN().toString() ignoring case, so the two
            // strings must match apart from case.
            if (!existingCa.getDn().equalsIgnoreCase(cacert.getSubjectDN().toString())) {
                getBeanError(request).setError("createCrlIssuer.error.notsamedn");
                request.setAttribute("beanCreateCrlIssuer", beanCreateCrlIssuer);
                return "/jsp/ca/createCrlIssuer.jsp";
            }
            // In the getKeyUsage array, index 6 is cRLSign and index 5 is keyCertSign, following
            // the X.509 KeyUsage bit order; a certificate without the extension yields null and is
            // refused here.
            boolean keyusage[] = cacert.getKeyUsage();
            boolean haveKey = false;
            if (keyusage != null) {
                haveKey = keyusage[6];
            }
            if (!haveKey) {
                getBeanError(request).setError("createCrlIssuer.error.nocrlsigninkeyusage");
                request.setAttribute("beanCreateCrlIssuer", beanCreateCrlIssuer);
                return "/jsp/ca/createCrlIssuer.jsp";
            }
            PrisProperties prisConfParams = null;
            // If the stored CA has no OID, prisConfParams stays null and the validation call below
            // does not run.
            if (existingCa.getOidPC() != null && existingCa.getOidPC() != "") {
                try {
                    prisConfParams = CertificatePolicyManager.getPCParam(existingCa.getOidPC());
                } catch (SQLException e) {
                    logger.error("getPCParam " + existingCa.getOidPC(), e);
                    getBeanError(request).setError("createCa.error");
                    request.setAttribute("beanCreateCrlIssuer", beanCreateCrlIssuer);
                    return "/jsp/ca/createCrlIssuer.jsp";
                }
            }
            // retcode starts at the UNRECOGNIZED_INPUT_FORMAT value and keeps it unless the check
            // below runs and returns.
            int retcode = RETURN_CODE.UNRECOGNIZED_INPUT_FORMAT.getValue();
            if (prisConfParams != null) {
                boolean isca = false;
                if (keyusage != null) {
                    // A certificate that also has keyCertSign is checked against the AC profile,
                    // and one that only signs CRLs against ACCRL; an ASN1Exception or IOException
                    // from the check leaves retcode at its starting value.
                    isca = keyusage.length >= 6 && keyusage[5];
                }
                try {
                    if (isca) {
                        retcode = ValidationX509Certificate.check(cacert, "AC", prisConfParams, null);
                    } else {
                        retcode = ValidationX509Certificate.check(cacert, "ACCRL", prisConfParams, null);
                    }
                } catch (ASN1Exception e) {

                } catch (IOException e) {

                }
            }
            // catégorie non gérée tolérée si la PC est de catégorie PRISv1 ou indéterminée
            if (retcode == RETURN_CODE.CATEGORY_NOT_HANDLED.getValue() && (prisConfParams.category.equals("Indéterminée") || prisConfParams.category.equals("PRISv1"))) {
                retcode = 0;
            }
            // Any other non-zero code, for example CATEGORY_NOT_HANDLED under another category,
            // shows the generic validation error key.
            if (retcode != 0) {

                getBeanError(request).setError("createCrlIssuer.error.bv");
                request.setAttribute("beanCreateCrlIssuer", beanCreateCrlIssuer);
                return "/jsp/ca/createCrlIssuer.jsp";
            }
            try {
                // The CRL issuer is stored as a CA in its own right, under the submitted policy
                // and OID, and its new idca is then linked to the target idca; the dn kept is the
                // new certificate's.
                Ca addedca = cs.putCa(cafile, Integer.parseInt(idpol), oidpc);
                dn = addedca.getDn();
                cs.associateCRLissuer(Integer.parseInt(idca), addedca.getIdca());
            } catch (CAProcessException e) {
                // After a CAProcessException the form is shown again, with no audit entry.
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
                request.setAttribute("beanCreateCrlIssuer", beanCreateCrlIssuer);
                return "/jsp/ca/createCrlIssuer.jsp";
            }
            createDataBaseLog(request, "Création CRLISSUER dn=" + dn);

            request.setAttribute("dn", dn);
            return new ListCa().process(request, response);
        } else {
            // The form page takes the target idca from the plain request parameter, parsed with
            // Integer.parseInt, so a missing or non-numeric value throws.
            beanCreateCrlIssuer.setIdca(Integer.parseInt(request.getParameter("idca")));
            request.setAttribute("beanCreateCrlIssuer", beanCreateCrlIssuer);
        }
        return "/jsp/ca/createCrlIssuer.jsp";
    }

}
