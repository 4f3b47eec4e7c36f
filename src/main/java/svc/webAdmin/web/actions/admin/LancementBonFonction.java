/*
 * Handles three kinds of request. A multipart post with no dc or idvp parameter carries the
 * certificate file and the chosen PV as form fields. The certificate is parsed as X.509 and sent
 * to the SVC responder, and the answer is stored in the bean as a single ROWSET row. Otherwise, no
 * dc lists the trust domains, a dc without idvp lists that domain's PV versions, and both present
 * splits the chosen value to show the upload form.
 */
package svc.webAdmin.web.actions.admin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.StringTokenizer;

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
import svc.common.tools.XMLEncoder;
import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanPreCalcul;
import svc.webAdmin.web.beans.pv.BeanPreCalculListPV;

/**
 * Proper-functioning check, in the steps of LancementPreCalcul: choose a dc, then an idvp, then
 * upload a certificate, which is sent to the SVC responder with that trust domain and PV; the
 * page shows what the responder answered.
 */
public class LancementBonFonction extends SecureAction {
	private static Logger logger = Logger.getLogger(LancementBonFonction.class.getName());
	private static final String PAGE = "/jsp/pv/lancementBonFonc.jsp";

	@Override
	public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
		PVService service = new PVService();
		String dc = request.getParameter("dc");
		String idvp = request.getParameter("idvp");
		if (dc == null) dc = "";
		if (idvp == null) idvp = "";
		BeanPreCalcul bean = new BeanPreCalcul();
		// The bean is put on the request before any branch, so every return of PAGE has it, even
		// after an error.
		request.setAttribute("beanPreCalcul", bean);
		// le post du certificat : dc, idvp, idtrustdom, version et name viennent en champs
		if (dc.equals("") && idvp.equals("") && FileUpload.isMultipartContent(request)) {
			byte[] certificat = null;
			Iterator iter = new DiskFileUpload().parseRequest(request).iterator();
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();
				String name = item.getFieldName(), value = item.isFormField() ? item.getString("UTF-8") : null;
				if (!item.isFormField()) certificat = item.get();
				else if (name.equals("dc")) bean.setDc(value);
				else if (name.equals("idvp")) bean.setIdvp(value);
				else if (name.equals("idtrustdom")) bean.setIdtrustdom(value);
				else if (name.equals("version")) bean.setVersion(value);
				else if (name.equals("name")) bean.setName(value);
			}
			// With no file, or with an empty idvp field, the request falls through to the domain
			// list below, since dc and idvp are both still empty.
			if (certificat != null && !bean.getIdvp().equals("")) {
				X509Certificate cert;
				try {
					cert = (X509Certificate) Environment.getSunCertificateFactory().generateCertificate(new ByteArrayInputStream(certificat));
				} catch (CertificateException e) {
					getBeanError(request).setError("bonFonc.certko");
					return PAGE;
				}
				try {
					SvcSimpleResponse r = ClientSvc.sendAndParseXmlRequest(Environment.getInstance().getClientSVCUrl(), cert,
							bean.getIdtrustdom(), bean.getIdvp(), "", "");
					// Only the error message is XML-encoded; the error code and certificate status
					// are inserted as returned.
					bean.setXmlReponse("<ROWSET><ROW><ERRORCODE>" + r.getErrorCode() + "</ERRORCODE><CERTSTATUS>" + r.getCertStatus()
							+ "</CERTSTATUS><ERRORMESSAGE>" + XMLEncoder.xmlEncode(r.getErrorMessage(), true) + "</ERRORMESSAGE></ROW></ROWSET>");
				} catch (IOException e) {
					logger.error("BonFonctionnement : ", e);
					getBeanError(request).setError("responderunavailable");
				} catch (SAXException e) {
					logger.error("BonFonctionnement : ", e);
					getBeanError(request).setError("bonFonc.xmlko");
				}
				return PAGE;
			}
		}
		if (dc.equals("") && idvp.equals("")) { // on choisit le dc
			bean.setName("");
			bean.setListDC(service.getAllDC());
			return PAGE;
		}
		else if (idvp.equals("")) { // on choisit la PV du dc
			try {
				// The domain is looked up by name to get its idtrustdom; an empty PV list sets the
				// nopv message, but the list page is still shown.
				String[] listPV = service.getPVbyDC((String) service.getDCbyName(dc).get("idtrustdom"));
				if (listPV.length < 1) getBeanError(request).setError("nopv");
				StringReader listPvXml = new XsqlRequest().listPVBonFonc(dc);
				BeanPreCalculListPV beanlist = new BeanPreCalculListPV();
				beanlist.setListPV(listPvXml);
				beanlist.setListIdPV(listPV);
				beanlist.setDc(dc);
				request.setAttribute("beanPreCalculListPV", beanlist);
				return "/jsp/pv/listPVBonFonc.jsp";
			}
			catch (RemoteException e) {
				logger.error("BonFonctionnement : ", e);
				getBeanError(request).setError("Precal.error");
				return PAGE;
			}
		}
		else { // tout est choisi, on demande le certificat ; idvp = "idvp;version;name;idtrustdom"
			// The value is listPVBonFonc's VALUE column, so this token order must match it; e.g.
			// "1.2.3;2;Standard;4.5" gives idvp 1.2.3, version 2, name Standard, idtrustdom 4.5,
			// and fewer than four tokens throws NoSuchElementException.
			StringTokenizer tokenizer = new StringTokenizer(idvp, ";");
			bean.setIdvp(tokenizer.nextToken());
			bean.setVersion(tokenizer.nextToken());
			bean.setName(tokenizer.nextToken());
			bean.setIdtrustdom(tokenizer.nextToken());
			bean.setDc(dc);
			bean.setListDC(service.getAllDC());
			return PAGE;
		}
	}

}
