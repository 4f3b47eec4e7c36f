<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListLog" class="svc.webAdmin.web.beans.admin.BeanListLog" scope="request"/>
<h1>${beanMessage.getMessage('log.title')}</h1>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listLog">
<p><label for="iduser">${beanMessage.getMessage('user.iduser')}</label><input type="text" id="iduser" name="iduser" value="<c:out value='${beanListLog.searchIdUser}'/>"></p>
<p><label for="date">${beanMessage.getMessage('log.date')}</label><input type="text" id="date" name="date" value="<c:out value='${beanListLog.searchDate}'/>"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.search')}"></p>
</form>
<c:import url="/xslt/listLog.xsl" var="xsl"/>
<x:transform doc="${beanListLog.listLogXml}" xslt="${xsl}">
<x:param name="logdate" value="${beanMessage.getMessage('log.logdate')}"/>
<x:param name="iduser" value="${beanMessage.getMessage('user.iduser')}"/>
<x:param name="text" value="${beanMessage.getMessage('log.text')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
