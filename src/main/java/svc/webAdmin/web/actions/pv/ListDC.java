/*
 * Searches trust domains by name and OID and fills the DC list page. Both inputs are XML-encoded,
 * and a blank one becomes the "%" wildcard. The OID is searched as a prefix under the configured
 * trust domain OID root, and filled criteria are kept on the bean so the search form can show them
 * again.
 */
package svc.webAdmin.web.actions.pv;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.common.environment.Environment;
import svc.common.tools.XMLEncoder;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanListDC;

public class ListDC extends SecureAction {

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response ) throws Exception {
		String reqnom = request.getParameter( "name" );
		String reqoid = request.getParameter( "oid" );
		String reqoidTrust = XMLEncoder.xmlEncode( reqoid, true );
		String reqnomTrust = XMLEncoder.xmlEncode( reqnom, true );
		//DC par defaut, au cas ou il manque des infos
		String oidPrefixDefaut = Environment.getInstance().getOIDTrustDom();
		//Construction de la requete
		BeanListDC bean = new BeanListDC();
		// A non-empty name is uppercased and trimmed, and only then kept on the bean to refill the
		// search field.
		if (  reqnomTrust.equals("") )
			reqnomTrust = "%";
		else {
			reqnomTrust = ValidationTools.mettreEnMajuscule( reqnomTrust ).trim();
			bean.setSearchDCName( reqnomTrust );
		}
		if ( reqoidTrust.equals("") )
			reqoidTrust = "%";
		else
			bean.setSearchDCOID( oidPrefixDefaut + reqoidTrust );
		// The root is stored on the bean so the page can show it in front of the user's partial
		// OID.
		bean.setPrefixeDC( oidPrefixDefaut );
		XsqlRequest xsql = new XsqlRequest();
		// Example: with root R and entry 5 the pattern is R5%, matching every OID starting with
		// R5; a blank entry gives R%%, matching all under R.
		String srequest = oidPrefixDefaut + reqoidTrust + "%";
		bean.setListDCXml( xsql.listDC( reqnomTrust, srequest ) );
		request.setAttribute( "beanListDC", bean );
		return "/jsp/pv/listDC.jsp";
	}
}
