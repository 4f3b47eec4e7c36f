<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListDC" class="svc.webAdmin.web.beans.pv.BeanListDC" scope="request"/>
<h1>${beanMessage.getMessage('dc.list.title')}</h1>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listDC">
<p><label>${beanMessage.getMessage('dc.name')}</label><input type="text" name="name" value="${beanListDC.searchDCName}"></p>
<p><label>${beanMessage.getMessage('dc.oid')}</label>${beanListDC.prefixeDC}<input type="text" name="oid"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.search')}"></p>
</form>
<c:import url="/xslt/listDC.xsl" var="xsl"/>
<x:transform doc="${beanListDC.listDCXml}" xslt="${xsl}">
<x:param name="hOid" value="${beanMessage.getMessage('dc.oid')}"/>
<x:param name="hName" value="${beanMessage.getMessage('dc.name')}"/>
<x:param name="hDefault" value="${beanMessage.getMessage('dc.defaultPV')}"/>
<x:param name="lModify" value="${beanMessage.getMessage('common.modify')}"/>
<x:param name="lAddCa" value="${beanMessage.getMessage('dc.addCa')}"/>
<x:param name="lCas" value="${beanMessage.getMessage('dc.cas')}"/>
<x:param name="lDefault" value="${beanMessage.getMessage('dc.defaultPV')}"/>
<x:param name="lPrecal" value="${beanMessage.getMessage('dc.precal')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
