/*
 * Fills the PV edit form from stored data. The idvp value "id;version" selects one version. Its PV
 * record gives the flags, name and comment, while getIdParam gives a table keyed by parameter
 * number: "0" unknown, "1" EKU list, "2" CA, "3" path length. Missing parameters become empty
 * strings, and the full EKU catalogue XML is added so the page can offer every EKU next to the
 * ones selected.
 */
package svc.webAdmin.web.actions.pv;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanModifyPV;

public class ModifyPV extends SecureAction {
	private static Logger	logger	= Logger.getLogger( ModifyPV.class.getName() );

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response )
			throws Exception {
		//on recupere l'idvp et a version
		String idvp_name = request.getParameter( "idvp" );
		String[] idvp = new String[2]; 		
		// idvp must hold two ';'-separated tokens; for example "7;2" gives id 7 and version 2.
		if ( idvp_name != null ) {
			StringTokenizer tokenizer = new StringTokenizer( idvp_name, ";" );
			idvp[0] = tokenizer.nextToken();
			idvp[1] = tokenizer.nextToken();
		}
		String myidvp = idvp[0];
		String version = idvp[1];
		PVService service = new PVService();
		// The record and the parameter table are both read for the same id and version.
		Hashtable pv = service.getPV(myidvp, version);
		String isvalid = (String)pv.get("isvalid");		
		Hashtable listidparam = service.getIdParam(myidvp,version);

		BeanModifyPV bean = new BeanModifyPV();
		bean.setIdvp( myidvp );

		//Les elements de la Policy Validator
		String name = ( String ) pv.get("name") ;
		String vercer = ( String ) pv.get( "vercer" );
		String valrev = ( String ) pv.get( "valrev" );
		String sigrep = ( String ) pv.get( "sigrep" );
		String vercac = ( String ) pv.get( "vercac" );
		String isactive = ( String ) pv.get( "isactive" );
		String comment = ( String ) pv.get( "commentCreation" );
		// les elements du idparam
		String ac = ( String ) listidparam.get( "2" );
		//		 recuperer le EKU
		String ekuStr = ( String ) listidparam.get( "1" );
		String[] listEKU = null;
		// The EKU entry is ";"-separated, so "a;b;c" gives three entries. An absent entry, or one
		// of separators only, gives a single empty string, so the page always receives an array.
		if ( ekuStr != null && new StringTokenizer( ekuStr, ";" ).hasMoreTokens() ) {
			StringTokenizer tokenizer = new StringTokenizer( ekuStr, ";" );
			// count is at least 1 here because the guard found a token, so listEKU[0] always
			// exists.
			int count = tokenizer.countTokens();
			listEKU = new String[count];
			listEKU[0] = tokenizer.nextToken();
			for ( int i = 1; i < count; i++ )
				listEKU[i] = tokenizer.nextToken();
		}
		else {
			listEKU = new String[1];
			listEKU[0] = "";
		}
		String pathlength = ( String ) listidparam.get( "3" );
		// A missing path length is sent to the page as an empty string.
		if (pathlength==null) pathlength = "";
		//L'unknow
		String unknown = ( String ) listidparam.get( "0" );
		if (unknown==null) unknown="";
		if (ac==null) ac="";
		//remplissage du bean
		bean.setListEku( listEKU );
		bean.setName( name );
		bean.setIdvp( myidvp );
		bean.setVersion( version );
		bean.setAc( ac );
		bean.setValrev( valrev );
		bean.setVercac( vercac );
		bean.setVercer( vercer );
		bean.setSigrep( sigrep );
		bean.setIsactive( isactive );
		bean.setIsvalid( isvalid );
		bean.setCommentaire( comment );
		bean.setPathLengthConstraint( pathlength );
		bean.setUnknown(unknown);
		XsqlRequest xsql = new XsqlRequest();
		// This is the unfiltered catalogue of every EKU, separate from the PV's own listEKU set
		// above.
		StringReader listeku = xsql.listEKU( "", "" );
		bean.setListEKUXml( listeku );
		//envoi a la page
		request.setAttribute( "beanModifyPV", bean );
		return "/jsp/pv/modifyPV.jsp";
	}
}
