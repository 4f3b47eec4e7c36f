/*
 * Drives a precalculation request through three screens, choosing the step from the dc and idvp
 * values. A multipart post is parsed first: its form fields fill dc, idvp, idtrustdom and version,
 * and a file part that arrives once dc and idvp are set goes with them to PVService.loadCACalcul.
 * The resulting path of ValidPath entries is sent to the caPath page and kept in the session.
 * Otherwise, with neither value the page lists every trust domain, with only dc it lists that
 * domain's PVs, and with idvp it splits that value to prefill the launch form.
 */
package svc.webAdmin.web.actions.pv;

import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.precal.ValidPath;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanCaPath;
import svc.webAdmin.web.beans.pv.BeanPreCalcul;
import svc.webAdmin.web.beans.pv.BeanPreCalculListPV;

public class LancementPreCalcul extends SecureAction {
	private static Logger		logger = Logger.getLogger(LancementPreCalcul.class.getName());

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response )
			throws Exception {
		PVService service = new PVService();
		// on commence par tester si la methode get ou post
		boolean isMultipart = FileUpload.isMultipartContent( request );
		String dc = request.getParameter("dc");
		String idvp = request.getParameter("idvp");
		// Missing parameters become empty strings, so the equals tests below need no null checks.
		if (dc == null) dc="";
		if (idvp == null) idvp="";
		//on traite si c'est le post
		String idtrustdom="", version="";
		// The upload is parsed only when neither value came as a request parameter, so a multipart
		// request carrying dc or idvp as parameters goes straight to the branches below.
		if (dc.equals("") && idvp.equals("") && isMultipart) { //c'est le post
			DiskFileUpload upload = new DiskFileUpload();
			List items = upload.parseRequest( request );
			Iterator iter = items.iterator();
			while ( iter.hasNext() ) {
				//on traite le cas de la chaine
				FileItem item = (FileItem) iter.next();
				// Fields are read in the order the browser sent them, and a later field with the
				// same name overwrites an earlier one.
				if ( item.isFormField() ) {
					String name = item.getFieldName();
					if (name.equals("dc")) dc=item.getString();
					if (name.equals("idvp")) idvp=item.getString();
					if (name.equals("idtrustdom")) idtrustdom=item.getString();
					if (name.equals("version")) version=item.getString();
				}	
				else {
					//le cas du fichier
					upload.setSizeMax( -1 );
					// The whole uploaded file is read into memory as bytes.
					byte[] certificat = item.get();
					//l'idvp et le dc doivent avoir ete renseignes avant le fichier
					if ( !dc.equals("") && !idvp.equals("") ) {
						if ( certificat != null ) { // t'as ete envoye un certif
							Hashtable h = new Hashtable();
							// The service receives the trust domain id under the dc key, not the
							// domain name held in dc.
							h.put( "dc", idtrustdom );
							h.put( "idvp", idvp );
							h.put( "cert", certificat );
							h.put( "version", version );
							Vector caPath = null;
							try {							
								caPath = service.loadCACalcul( h );
								BeanCaPath bean = new BeanCaPath();
								if ( caPath != null ) {
									Iterator it = caPath.iterator();
									ArrayList dns = new ArrayList();
									ValidPath validPath;
									// Each ValidPath adds its DN in path order, so the page gets
									// readable names in capath next to the full objects in
									// vecPath.
									while ( it.hasNext() ) {
										validPath = (ValidPath) it.next();
										dns.add( validPath.getDnobject() );
									}
									String[] capathname = new String[dns.size()];
									dns.toArray( capathname );							
									bean.setCapath( capathname );
									bean.setVecPath( caPath );
									request.setAttribute( "beanCaPath", bean );
									// The path is also kept in the session, so a later request can
									// reach it after this page is shown.
									request.getSession().setAttribute( "caPath", caPath );
									return "/jsp/pv/caPath.jsp";
								}
								else { // un truc a plante avec le calcul
									// A null path is treated as a failed calculation and sends the
									// user back to the menu with the Precal.calculko key.
									logger.error( "Precalcule : loadCACalcul failure" );
									getBeanError( request ).setError( "Precal.calculko");
									return "/jsp/admin/menu2.jsp";
								}
							}
							catch ( RemoteException e) {
								// A remote failure puts the exception's message on the error bean
								// instead of a fixed key.
								logger.error( "Precalcule : ", e );
								getBeanError( request ).setErrorMessage( e );
								return "/jsp/admin/menu2.jsp";
							}
						}
					}
				}
			}
		}
		//on commence par choisir le dc
		if ( dc.equals("") && idvp.equals("") ) { // c'est une premiere demande de precalcul
			// Reached on a first visit and also after a post that returned nothing above; the name
			// is blanked and every trust domain is offered.
			String[] listDC = service.getAllDC();
			BeanPreCalcul bean = new BeanPreCalcul();
			bean.setName("");
			bean.setListDC( listDC);
			request.setAttribute( "beanPreCalcul", bean );
			return "/jsp/pv/lancementPreCal.jsp";
		}
		else if ( idvp.equals("") ) {// c'est valide le DC, on choisit la PV
			try {
				XsqlRequest xsql = new XsqlRequest();
				// PV ids are fetched through the domain's idtrustdom, looked up by name, while the
				// XML listing below is queried with the name itself.
				String[] listPV = service.getPVbyDC((String)service.getDCbyName( dc ).get("idtrustdom"));
				// An empty list only sets the nopv message; the page is still built and shown.
				if ( listPV.length < 1 ) getBeanError( request ).setError( "nopv" );
				StringReader listPvXml = xsql.listPVBonFonc( dc );
				// on a les PV, on charge la page
				BeanPreCalculListPV beanlist = new BeanPreCalculListPV();
				beanlist.setListPV( listPvXml );
				beanlist.setListIdPV( listPV );
				beanlist.setIdvp(idvp);
				beanlist.setDc(dc);
				request.setAttribute( "beanPreCalculListPV", beanlist );
				return "/jsp/pv/listPVPreCal.jsp";
			}
			catch ( RemoteException e ) {
				logger.error( "Precalcule : ", e );
				getBeanError( request ).setError( "Precal.error" );
				return "/jsp/pv/lancementPreCal.jsp";
			}
		}
		else // il a tout choisi, on popup le lancement
		{
			// idvp must hold four ';'-separated tokens in the order id, version, name, trust
			// domain id; for example "12;3;ABC;1.2" gives id 12, version 3, name ABC and domain
			// 1.2.
			StringTokenizer tokenizer = new StringTokenizer(idvp,";");
			String myidvp = tokenizer.nextToken();
			String myversion = tokenizer.nextToken();
			String myname = tokenizer.nextToken();
			String myidtrustdom = tokenizer.nextToken();
			// The domain list is reloaded so the form can show every domain with the chosen one
			// and the values split from idvp.
			String[] listDC = service.getAllDC();
			BeanPreCalcul bean = new BeanPreCalcul();
			bean.setDc(dc);
			bean.setIdtrustdom( myidtrustdom );
			bean.setListDC( listDC);
			bean.setVersion( myversion );
			bean.setName( myname );
			bean.setIdvp( myidvp );
			request.setAttribute( "beanPreCalcul", bean );
			return "/jsp/pv/lancementPreCal.jsp";
		}
	}
}
