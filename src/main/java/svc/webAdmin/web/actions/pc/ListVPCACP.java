/*
 * Builds the link list page from four optional filters: PC oid, PV oid, CA id and status. Each is
 * read from a request parameter, or else from a same-named request attribute. Only non-empty
 * filters are stored in the bean for redisplay; the rest become "%". All four values are then
 * passed to XsqlRequest.listVPCACP, whose XML result is kept in the bean under beanListVPCACP.
 */
package svc.webAdmin.web.actions.pc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pc.BeanListVPCACP;

public class ListVPCACP extends SecureAction {

	private static Logger logger = Logger.getLogger(ListVPCACP.class.getName());
	
    @Override
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {

    	BeanListVPCACP beanListVPCACP = new BeanListVPCACP();
    	
        // each empty search criterion matches everything
        String oidpc  = request.getParameter("searchoidpc");
        if (oidpc==null)
        	oidpc = (String) request.getAttribute("searchoidpc");
        if ((oidpc!=null) && !oidpc.equals("")) {
        	beanListVPCACP.setSearchOidPc(oidpc);
        } else
        	oidpc = "%";
        
        String oidpv  = request.getParameter("searchoidpv");
        if (oidpv==null)
            oidpv = (String) request.getAttribute("searchoidpv");
        if ((oidpv!=null) && !oidpv.equals("")) {
            beanListVPCACP.setSearchOidPv(oidpv);
        } else
        	oidpv = "%";
        
        String idca  = request.getParameter("searchidac");
        if (idca==null)
        	idca = (String) request.getAttribute("searchidac");
        if ((idca!=null) && !idca.equals("")) {
        	beanListVPCACP.setSearchIdCa(idca);
        } else
        	idca = "%";
        
        // If only status is given, the other three arguments are "%", so the query is restricted
        // by status alone.
        String status  = request.getParameter("status");
        if (status==null)
        	status = (String) request.getAttribute("status");
        if ((status!=null) && !status.equals("")) {
        	beanListVPCACP.setSearchStatus(status);
        } else
        	status = "%";
        
        // Logged before the XML is set, so this line shows only the search fields.
        logger.debug("process input : " + beanListVPCACP.toString());
        beanListVPCACP.setListVPCACPXml((new XsqlRequest()).listVPCACP(oidpc,oidpv,idca,status));
        
        request.setAttribute("beanListVPCACP", beanListVPCACP);
        return "/jsp/pc/listVPCACP.jsp";
    }
}
