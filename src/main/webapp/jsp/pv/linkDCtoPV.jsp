<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanLinkDCtoPV" class="svc.webAdmin.web.beans.pv.BeanLinkDCtoPV" scope="request"/>
<h1>${beanMessage.getMessage('pv.listdc')} ${beanLinkDCtoPV.name}</h1>
<c:set var="checked" value=";"/>
<c:forEach items="${beanLinkDCtoPV.listDc}" var="id"><c:set var="checked" value="${checked}${id};"/></c:forEach>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="linkDCtoPV">
<input type="hidden" name="idvp" value="${beanLinkDCtoPV.idpv}">
<c:import url="/xslt/listDC.xsl" var="xsl"/>
<x:transform doc="${beanLinkDCtoPV.listDCtoPVXml}" xslt="${xsl}">
<x:param name="mode" value="box"/>
<x:param name="checked" value="${checked}"/>
<x:param name="hOid" value="${beanMessage.getMessage('dc.oid')}"/>
<x:param name="hName" value="${beanMessage.getMessage('dc.name')}"/>
</x:transform>
<p><input type="submit" value="${beanMessage.getMessage('common.submit')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
