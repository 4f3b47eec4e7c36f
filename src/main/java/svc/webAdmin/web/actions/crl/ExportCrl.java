package svc.webAdmin.web.actions.crl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.web.actions.SecureAction;

public class ExportCrl extends SecureAction {
    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String idca = request.getParameter("idca");
        String data = request.getParameter("data");

        StringBuffer buff = new StringBuffer();
        buff.append("http://");
        buff.append(request.getServerName());
        buff.append(":");
        buff.append(request.getServerPort());
        buff.append("/crl/");

        buff.append(idca);
        buff.append("/");
        buff.append(data);

        return buff.toString();
    }
}
