/*
 * Fills the popup that lists the certification authorities of one trust domain. PVService.getAC
 * gives their ids for idtrustdom, and XsqlRequest.listCaForDC builds the XML from that same array,
 * so the ids and the rendered rows match. Both go on the bean.
 */
package svc.webAdmin.web.actions.pv;

import java.io.StringReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.ejbservice.PVService;
import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanListCa;

/**
 * No fields are kept, so every call is independent of earlier ones.
 */
public class ListCaFromDCPopUp extends SecureAction {

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response ) throws Exception {
		String idtrustdom = request.getParameter( "idtrustdom" );
		PVService service = new PVService();
		XsqlRequest xsql = new XsqlRequest();
		String[] listca = service.getAC( idtrustdom );
		BeanListCa bean = new BeanListCa();
		bean.setListCA( listca );
		StringReader listcaxml = xsql.listCaForDC( listca );
		bean.setListCaXml( listcaxml );
		request.setAttribute( "beanListCa", bean );
		return "/jsp/pv/listCaFromDCPopUP.jsp";
	}
}
