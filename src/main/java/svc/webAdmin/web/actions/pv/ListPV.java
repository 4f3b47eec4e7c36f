/*
 * Searches PVs by OID, name, validity and activity and fills the PV list page. A blank criterion
 * becomes the "%" wildcard for the query, and a filled one is also kept on the bean to refill the
 * search form. The OID is searched as a prefix under the configured PV OID root.
 */
package svc.webAdmin.web.actions.pv;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.common.environment.Environment;
import svc.common.tools.XMLEncoder;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanListPV;

public class ListPV extends SecureAction {

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response )
			throws Exception {
		String idvp = request.getParameter( "oid" );
		String name = request.getParameter( "name" );
		String isvalid = request.getParameter( "isvalid" );
		String isactive = request.getParameter( "isactive" );
		BeanListPV bean = new BeanListPV();

		//prefixe PV par defaut, au cas ou il manque des infos
		String oidPrefixDefaut = Environment.getInstance().getOidPV();
		// The name is uppercased before encoding, so the case the user typed does not change the
		// search.
		name = name.toUpperCase();
		idvp = XMLEncoder.xmlEncode( idvp, true );
		name = XMLEncoder.xmlEncode( name, true );

		if ( idvp.equals( "" ) ) {
			idvp = "%";
		}
		else {	
			bean.setOid( oidPrefixDefaut + idvp );
		}

		if ( name.equals( "" ) ) {
			name = "%";
		}
		else {
			bean.setNom( name );
		}
		
		// isvalid and isactive go to the query as sent by the form, without XML encoding.
		if ( isvalid.equals("")) isvalid="%";
		else {
			bean.setSearchPVValide( isvalid );
		}
		
		if ( isactive.equals("")) isactive="%";
		else {
			bean.setSearchPVActive( isactive );			
		}		
		// The root is stored on the bean so the page can show it in front of the partial OID.
		bean.setPrefixePV( oidPrefixDefaut );

		XsqlRequest xsql = new XsqlRequest();
		//ajout contrainte oidprefix
		String srequest = oidPrefixDefaut + idvp + "%";
		
		// Example: root R, oid 4 and a blank name give the pattern R4% and the name "%".
		bean.setListPVXml( xsql.listPV( name, srequest, isvalid, isactive ) );
		request.setAttribute( "beanListPV", bean );
		return "/jsp/pv/listPV.jsp";
	}
}
