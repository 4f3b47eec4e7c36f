/*
 * Fetches the policy list as XML from XsqlRequest.listPolicies with no filter, stores it in a
 * BeanListPolicies request attribute and returns listPolicies.jsp; CreatePolicy calls it after a
 * successful creation.
 */
package svc.webAdmin.web.actions.ca;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.webAdmin.tools.XsqlRequest;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.ca.BeanListPolicies;

public class ListPolicies extends SecureAction {

    public ListPolicies() {

    }

    public String process(HttpServletRequest request, HttpServletResponse response) throws Exception {
        BeanListPolicies beanListPolicies = new BeanListPolicies();

        XsqlRequest xSqlRequest = new XsqlRequest();

        beanListPolicies.setListPoliciesXml(xSqlRequest.listPolicies());
        request.setAttribute("beanListPolicies", beanListPolicies);
        return "/jsp/ca/listPolicies.jsp";

    }

}
