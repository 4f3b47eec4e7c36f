/*
 * Associates trust domains with a PV, or opens the popup to choose them first. The idvp parameter
 * carries an id and a version separated by ';'. When iddc values are posted, or idvp has no
 * version, every iddc value and the raw idvp go to PVService.linkDC and the action is logged.
 * Otherwise the popup is filled with the PV's stored name, the ids of the domains already linked
 * and the full domain listing.
 */
package svc.webAdmin.web.actions.pv;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanLinkDCtoPV;

public class LinkDCtoPV extends SecureAction {
	private static Logger		logger = Logger.getLogger( LinkDCtoPV.class.getName() );

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response )
			throws Exception {
		String idvp_name = request.getParameter( "idvp" );
		String[] idvp = new String[2];
		String[] iddc = request.getParameterValues( "iddc" );
		// No iddc gives a one-element array holding an empty string, so iddc[0] can always be
		// tested below.
		if ( iddc == null ) {
			iddc = new String[1];
			iddc[0] = "";
		}
		//on recupere l'idvp et a version
		if ( idvp_name != null ) {
			// "7;2" gives idvp[0]="7" and idvp[1]="2"; with "7" alone, idvp[1] stays null.
			StringTokenizer tokenizer = new StringTokenizer( idvp_name, ";" );
			if ( tokenizer.hasMoreTokens() ) idvp[0] = tokenizer.nextToken();
			if ( tokenizer.hasMoreTokens() ) idvp[1] = tokenizer.nextToken();
		}
		//recupere en plus des valeurs parcourues le name de la PV
		String name = request.getParameter( "name" );
		// Example: idvp "7;2" with iddc "a","b" links both; "7;2" with no iddc opens the popup;
		// "7" alone links at once, with iddc holding one empty string.
		if ( !iddc[0].equals( "" ) || idvp[1] == null ) {
			try {
				Hashtable params = new Hashtable();
				params.put( "idvp", idvp_name );
				// The whole iddc array is passed, so several domains are linked in one call.
				params.put( "dc", iddc );
				PVService service = new PVService();
				service.linkDC( params );
			}
			catch ( RemoteException e ) {
				logger.error( "linkDCtoPV", e );
				getBeanError( request ).setError( "DCPVassociation", e.getMessage() );
				return "/jsp/pv/listPV.jsp";
			}
			//creation du LOG
			createDataBaseLog( request, "Association de DC à la PV : " + idvp_name );
			// retour a la page de base
			getBeanError( request ).setError( "linkDCtoPV.success" );
			return "/jsp/pv/listPV.jsp";
		}
		else // sinon on va etre redirige sur le poppup pour choisir les DC
		{
			String myidvp = idvp[0];
			PVService service = new PVService();
			// These are the domains already linked to the PV, which the page can mark within the
			// complete listing set below.
			String[] listDC = service.getDCIDbyPV( myidvp );
			// The name request parameter is replaced here by the name stored for the PV.
			name = ( String ) service.getPV( myidvp ).get( "name" );
			BeanLinkDCtoPV bean = new BeanLinkDCtoPV();
			XsqlRequest xsql = new XsqlRequest();
			bean.setListDc( listDC );
			bean.setIdpv( myidvp );
			bean.setName( name );
			bean.setVersion( idvp[1] );
			bean.setListDCtoPVXml( xsql.listDC( "", "" ) );
			request.setAttribute( "beanLinkDCtoPV", bean );
			return "/jsp/pv/linkDCtoPV.jsp";
		}
	}
}
