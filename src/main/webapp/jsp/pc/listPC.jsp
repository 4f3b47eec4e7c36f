<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListPC" class="svc.webAdmin.web.beans.pc.BeanListPC" scope="request"/>
<h1>${beanMessage.getMessage('pc.list.title')}</h1>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listPC">
<label for="searchoid">${beanMessage.getMessage('pc.oid')}</label><input type="text" id="searchoid" name="searchoid" value="<c:out value='${beanListPC.searchOidPc}'/>">
<input type="submit" value="${beanMessage.getMessage('common.search')}">
</form>
<p><a href="SrvAdmin?action=newPC">${beanMessage.getMessage('menu.newPC')}</a></p>
<c:import url="/xslt/listPC.xsl" var="xsl"/>
<x:transform doc="${beanListPC.listPCXml}" xslt="${xsl}">
<x:param name="oid" value="${beanMessage.getMessage('pc.oid')}"/>
<x:param name="name" value="${beanMessage.getMessage('pc.name')}"/>
<x:param name="category" value="${beanMessage.getMessage('pc.category')}"/>
<x:param name="change" value="${beanMessage.getMessage('pc.change')}"/>
<x:param name="modify" value="${beanMessage.getMessage('common.modify')}"/>
<x:param name="delete" value="${beanMessage.getMessage('common.delete')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
