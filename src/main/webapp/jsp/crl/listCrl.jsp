<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListCrl" class="svc.webAdmin.web.beans.crl.BeanListCrl" scope="request"/>
<h1>${beanMessage.getMessage('crl.list.title')}</h1>
<c:if test="${beanListCrl.ca.idca > 0}">
<c:url var="link" value="SrvAdmin"><c:param name="idca" value="${beanListCrl.ca.idca}"/><c:param name="dn" value="${beanListCrl.ca.dn}"/></c:url>
<p>${beanMessage.getMessage('crl.ca')} ${beanListCrl.ca.idca} : <c:out value="${beanListCrl.ca.dn}"/> - ${beanMessage.getMessage('crl.status')} ${beanListCrl.ca.status}
 - <a href="${link}&amp;action=putCaInError">${beanMessage.getMessage('crl.putCaInError')}</a></p>
</c:if>
<c:import url="/xslt/listCrl.xsl" var="xsl"/>
<table class="list">
<tr><th>${beanMessage.getMessage('crl.idcrl')}</th><th>${beanMessage.getMessage('crl.type')}</th><th>${beanMessage.getMessage('crl.issuer')}</th>
<th>${beanMessage.getMessage('crl.url')}</th><th>${beanMessage.getMessage('crl.thisupdate')}</th><th>${beanMessage.getMessage('crl.nextupdate')}</th>
<th>${beanMessage.getMessage('crl.nextpoll')}</th><th>${beanMessage.getMessage('crl.actions')}</th></tr>
<x:transform doc="${beanListCrl.listCrlXml}" xslt="${xsl}">
<x:param name="link" value="${link}"/>
<x:param name="modify" value="${beanMessage.getMessage('common.modify')}"/>
<x:param name="import" value="${beanMessage.getMessage('crl.import')}"/>
<x:param name="revolines" value="${beanMessage.getMessage('crl.revolines')}"/>
<x:param name="historic" value="${beanMessage.getMessage('crl.historic')}"/>
<x:param name="export" value="${beanMessage.getMessage('crl.export')}"/>
<x:param name="request" value="${beanMessage.getMessage('crl.request')}"/>
<x:param name="create" value="${beanMessage.getMessage('crl.create')}"/>
</x:transform>
</table>
<%@ include file="/jsp/common/footer.jspf" %>
