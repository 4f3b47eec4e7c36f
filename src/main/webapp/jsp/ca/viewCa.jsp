<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyCa" class="svc.webAdmin.web.beans.ca.BeanModifyCa" scope="request"/>
<c:set var="ca" value="${beanModifyCa}"/>
<h1>${beanMessage.getMessage('ca.view.title')}</h1>
<table class="list">
<tr><th>${beanMessage.getMessage('ca.dn')}</th><td><c:out value="${ca.dn}"/></td></tr>
<tr><th>${beanMessage.getMessage('ca.status')}</th><td>${ca.status}</td></tr>
<tr><th>${beanMessage.getMessage('ca.trustable')}</th><td>${ca.trustable}</td></tr>
<tr><th>${beanMessage.getMessage('ca.larstatus')}</th><td>${ca.larstatus}</td></tr>
<tr><th>${beanMessage.getMessage('ca.policy')}</th><td><c:forEach var="p" items="${ca.policies}"><c:if test="${p.idpol == ca.idpol}"><c:out value="${p.lib}"/></c:if></c:forEach></td></tr>
<tr><th>${beanMessage.getMessage('ca.oidpc')}</th><td><c:out value="${ca.oidPC}"/></td></tr>
<tr><th>${beanMessage.getMessage('ca.dftcertoidpc')}</th><td><c:out value="${ca.defaultCertOidPC}"/></td></tr>
<tr><th>${beanMessage.getMessage('ca.begindate')}</th><td>${ca.beginDate}</td></tr>
<tr><th>${beanMessage.getMessage('ca.enddate')}</th><td>${ca.endDate}</td></tr>
<tr><th>${beanMessage.getMessage('ca.root')}</th><td>${ca.root ? 'Y' : 'N'}</td></tr>
<tr><th>${beanMessage.getMessage('ca.crlissuer')}</th><td>${ca.crlIssuer ? 'Y' : 'N'}</td></tr>
</table>
<p><a href="SrvAdmin?action=modifyAC&amp;idca=${ca.idca}">${beanMessage.getMessage('common.modify')}</a>
| <a href="SrvAdmin?action=listCrl&amp;idca=${ca.idca}">${beanMessage.getMessage('ca.crls')}</a></p>
<%@ include file="/jsp/common/footer.jspf" %>
