/*
 * Lists the precalculation state of the PVs of one trust domain. The domain is given by
 * idtrustdom, or by its name in dc, which is then resolved through PVService.getDCbyName.
 * vaisactive defaults to N, and these three values go on the bean along with the XML from
 * listPvPrecalCheck.
 */
package svc.webAdmin.web.actions.pv;

import java.io.StringReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanListPvPrecalCheck;

public class ListPvPrecalCheck extends SecureAction {
	@Override
	public String process( HttpServletRequest request, HttpServletResponse response ) throws Exception {
		String idtrustdom = request.getParameter( "idtrustdom" );
		String dcname = request.getParameter( "dc" );
		String vaisactive = request.getParameter( "vaisactive" );
		if (vaisactive==null) vaisactive="N";
		// The name is looked up only when no id was passed; if both are present, the id is used as
		// given.
		if (dcname!=null && idtrustdom==null) {
			PVService service = new PVService();
			idtrustdom = (String)service.getDCbyName(dcname).get("idtrustdom");
		}
		XsqlRequest xsql = new XsqlRequest();
		//construction du bean
		BeanListPvPrecalCheck bean = new BeanListPvPrecalCheck();
		bean.setIdtrustdom( idtrustdom );
		// The domain name stays null when only the id was passed.
		bean.setTrustdomName( dcname ); 
		bean.setVaisactive( vaisactive );
		StringReader listPvPrecalCheckXml = xsql.listPvPrecalCheck( idtrustdom,vaisactive);
		bean.setListPvPrecalCheck( listPvPrecalCheckXml );
		//envoye a la page
		request.setAttribute( "beanListPvPrecalCheck", bean );
		return "/jsp/pv/listPvPrecalCheck.jsp";
	}
}
