<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListCa" class="svc.webAdmin.web.beans.ca.BeanListCa" scope="request"/>
<h1>${beanMessage.getMessage('dc.cas')}</h1>
<c:import url="/xslt/listCaForDC.xsl" var="xsl"/>
<x:transform doc="${beanListCa.listCaXml}" xslt="${xsl}">
<x:param name="hDn" value="${beanMessage.getMessage('dc.ca.dn')}"/>
<x:param name="hStatus" value="${beanMessage.getMessage('dc.ca.status')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
