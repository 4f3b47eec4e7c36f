<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListPolicies" class="svc.webAdmin.web.beans.ca.BeanListPolicies" scope="request"/>
<h1>${beanMessage.getMessage('policy.list.title')}</h1>
<c:import url="/xslt/listPolicies.xsl" var="xsl"/>
<table class="list">
<tr><th>${beanMessage.getMessage('policy.lib')}</th><th>${beanMessage.getMessage('policy.valdom')}</th><th>${beanMessage.getMessage('policy.pkix')}</th>
<th>${beanMessage.getMessage('policy.validity')}</th><th>${beanMessage.getMessage('policy.pollinterval')}</th></tr>
<x:transform doc="${beanListPolicies.listPoliciesXml}" xslt="${xsl}"/>
</table>
<p><a href="SrvAdmin?action=createPolicy">${beanMessage.getMessage('policy.create.title')}</a></p>
<%@ include file="/jsp/common/footer.jspf" %>
