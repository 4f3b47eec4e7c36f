/*
 * Builds the PC list page from a single oid filter. The filter comes from the searchoid parameter,
 * or from a request attribute of the same name when no such parameter exists.
 */
package svc.webAdmin.web.actions.pc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.pc.BeanListPC;

public class ListPC extends SecureAction {

    @Override
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        String oid  = request.getParameter("searchoid");
        // A parameter that is present but empty is not replaced by the attribute, so it falls
        // through to the "%" value below.
        if (oid==null)
            oid = (String) request.getAttribute("searchoid");
        
        BeanListPC beanListPC = new BeanListPC();

        // an empty search matches every PC
        if ((oid!=null) && !oid.equals("")) {
            beanListPC.setSearchOidPc(oid);
        } else
            oid = "%";
        
        beanListPC.setListPCXml((new XsqlRequest()).listPC(oid));
        
        request.setAttribute("beanListPC", beanListPC);
        return "/jsp/pc/listPC.jsp";
    }
}
