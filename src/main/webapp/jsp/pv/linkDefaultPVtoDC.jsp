<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanLinkDefaultPVtoDC" class="svc.webAdmin.web.beans.pv.BeanLinkDefaultPVtoDC" scope="request"/>
<h1>${beanMessage.getMessage('dc.defaultPV')} ${beanLinkDefaultPVtoDC.name}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="linkDefaultPVtoDC">
<input type="hidden" name="idtrustdom" value="${beanLinkDefaultPVtoDC.oid}">
<c:import url="/xslt/listPVbyDC.xsl" var="xsl"/>
<x:transform doc="${beanLinkDefaultPVtoDC.listPVtoDCXml}" xslt="${xsl}">
<x:param name="hOid" value="${beanMessage.getMessage('pv.idvp')}"/>
<x:param name="hName" value="${beanMessage.getMessage('pv.name')}"/>
</x:transform>
<p><input type="submit" value="${beanMessage.getMessage('common.submit')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
