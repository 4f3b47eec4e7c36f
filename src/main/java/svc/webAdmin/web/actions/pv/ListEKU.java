/*
 * Shows every EKU: listEKU is called with two empty filters, and its XML is set on the bean for
 * the list page.
 */
package svc.webAdmin.web.actions.pv;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pv.BeanListEKU;

public class ListEKU extends SecureAction {

	@Override
	public String process( HttpServletRequest request, HttpServletResponse response ) throws Exception {
		BeanListEKU bean = new BeanListEKU();
		XsqlRequest xsql = new XsqlRequest();
		bean.setListEKUXml( xsql.listEKU( "", "" ) );
		request.setAttribute( "beanListEKU", bean );
		return "/jsp/pv/listEKU.jsp";
	}
}
