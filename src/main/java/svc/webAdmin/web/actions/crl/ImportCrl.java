/*
 * Imports an uploaded CRL file in two passes. A plain request loads the CRL record and shows the
 * upload form. A multipart request is parsed with commons-fileupload: its form fields supply
 * idcrl, idca and dn, and its file part supplies the raw CRL bytes, which go to the service
 * together with the CRL record. Any exception on either path returns the form with the import
 * error key.
 */
package svc.webAdmin.web.actions.crl;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.log4j.Logger;

import svc.common.modeles.db.Crl;
import svc.webAdmin.ejbservice.AdminCrlService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.crl.BeanImportCrl;

public class ImportCrl extends SecureAction {

    private static Logger logger = Logger.getLogger(ImportCrl.class.getName());

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        List fileItems;
        byte[] crl = null;
        String idcrl = null;
        String dn = null;
        String idca = null;
        Crl cl;

        AdminCrlService ejb = new AdminCrlService();
        BeanImportCrl bean = new BeanImportCrl();

        try {
            // A multipart body means the upload form was posted, while any other request is
            // treated as the first display.
            if (!FileUpload.isMultipartContent(request)) {
                // Premiere entree dans la méthode
                idca = request.getParameter("idca");
                dn = request.getParameter("dn");
                cl = ejb.getCrl(request.getParameter("idcrl"));
                bean.setCrl(cl);
                bean.setIdca(idca);
                bean.setDn(dn);
                request.setAttribute("beanImportCrl", bean);
                return "/jsp/crl/importCrl.jsp";
            } else {
                // prepare file upload
                DiskFileUpload upload = new DiskFileUpload();

                fileItems = upload.parseRequest(request);

                // All parts are read before any is used, so field order does not matter. Fields
                // other than idcrl, idca and dn are ignored, and if several files are sent, the
                // last one is kept.
                for (Iterator it = fileItems.iterator(); it.hasNext();) {
                    FileItem currentFileItem = (FileItem) it.next();
                    if (currentFileItem.isFormField()) {
                        String currentName = currentFileItem.getFieldName();
                        if (currentName.equals("idcrl")) idcrl = currentFileItem.getString();
                        if (currentName.equals("idca")) idca = currentFileItem.getString();
                        if (currentName.equals("dn")) dn = currentFileItem.getString();
                    } else {
                        upload.setSizeMax(-1);
                        crl = currentFileItem.get();
                    }
                }

                cl = ejb.getCrl(idcrl);
                bean.setCrl(cl);
                bean.setIdca(idca);

                ejb.importCrl(cl, crl, Integer.parseInt(idca));
            }
        } catch (Exception e) {
            logger.error("process", e);
            getBeanError(request).setError("importCrl.error");
            request.setAttribute("beanImportCrl", bean);
            return "/jsp/crl/importCrl.jsp";
        }

        createDataBaseLog(request, "Import LCR idcrl=" + idcrl + " pour CA idca=" + idca);
        request.setAttribute("idca", idca);
        return new ListCrl().process(request, response);
    }
}
