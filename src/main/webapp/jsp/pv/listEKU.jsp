<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListEKU" class="svc.webAdmin.web.beans.pv.BeanListEKU" scope="request"/>
<h1>${beanMessage.getMessage('eku.list.title')}</h1>
<c:import url="/xslt/listEKU.xsl" var="xsl"/>
<x:transform doc="${beanListEKU.listEKUXml}" xslt="${xsl}">
<x:param name="hOid" value="${beanMessage.getMessage('eku.oid')}"/>
<x:param name="hName" value="${beanMessage.getMessage('eku.name')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
