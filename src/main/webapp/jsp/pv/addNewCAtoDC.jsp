<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListCa" class="svc.webAdmin.web.beans.ca.BeanListCa" scope="request"/>
<h1>${beanMessage.getMessage('dc.addCa.title')} <c:out value="${beanListCa.nameDC}"/></h1>
<c:set var="checked" value=";"/>
<c:forEach items="${beanListCa.listCA}" var="id"><c:set var="checked" value="${checked}${id};"/></c:forEach>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="addCAtoDC">
<input type="hidden" name="idtrustdom" value="${beanListCa.idtrustdom}">
<c:import url="/xslt/listCaForDC.xsl" var="xsl"/>
<x:transform doc="${beanListCa.listCaXml}" xslt="${xsl}">
<x:param name="mode" value="box"/>
<x:param name="checked" value="${checked}"/>
<x:param name="hDn" value="${beanMessage.getMessage('dc.ca.dn')}"/>
<x:param name="hStatus" value="${beanMessage.getMessage('dc.ca.status')}"/>
</x:transform>
<p><input type="submit" value="${beanMessage.getMessage('common.submit')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
