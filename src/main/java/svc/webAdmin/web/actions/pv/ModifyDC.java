/*
 * Loads one trust domain by idtrustdom and fills the edit form with its stored name and its stored
 * id, which the page receives as the OID.
 */
package svc.webAdmin.web.actions.pv;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanModifyDC;

public class ModifyDC extends SecureAction {
	private static Logger	logger	= Logger.getLogger( ModifyDC.class.getName() );

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response )
			throws Exception {
		String idTrustDom = request.getParameter( "idtrustdom" );
		PVService service = new PVService();
		Hashtable dc = service.getDC(idTrustDom);
		BeanModifyDC bean = new BeanModifyDC();
		String name = ( String ) dc.get( "name" );
		String oid = (String) dc.get("idtrustdom");
		bean.setName( name );
		bean.setOID( oid );
		request.setAttribute( "beanModifyDC", bean );
		return "/jsp/pv/modifyDC.jsp";
	}
}
