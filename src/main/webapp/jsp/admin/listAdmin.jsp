<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListAdmin" class="svc.webAdmin.web.beans.admin.BeanListAdmin" scope="request"/>
<h1>${beanMessage.getMessage('user.list.title')}</h1>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listUser">
<p><label for="name">${beanMessage.getMessage('user.name')}</label><input type="text" id="name" name="name" value="<c:out value='${beanListAdmin.searchAdminName}'/>"></p>
<p><label for="role">${beanMessage.getMessage('user.role')}</label><select id="role" name="role"><option value="">${beanMessage.getMessage('user.all')}</option>
<c:forTokens items="A,G,R,C,E" delims="," var="r"><option value="${r}"${beanListAdmin.searchAdminRole == r ? ' selected' : ''}>${beanMessage.getMessage('user.role.' += r)}</option></c:forTokens>
</select></p>
<p><label for="state">${beanMessage.getMessage('user.state')}</label><select id="state" name="state"><option value="">${beanMessage.getMessage('user.all')}</option>
<c:forTokens items="A,I" delims="," var="s"><option value="${s}"${beanListAdmin.searchAdminState == s ? ' selected' : ''}>${beanMessage.getMessage('user.state.' += s)}</option></c:forTokens>
</select></p>
<p><input type="submit" value="${beanMessage.getMessage('common.search')}"></p>
</form>
<c:import url="/xslt/listAdmin.xsl" var="xsl"/>
<x:transform doc="${beanListAdmin.listAdminXml}" xslt="${xsl}">
<x:param name="iduser" value="${beanMessage.getMessage('user.iduser')}"/>
<x:param name="name" value="${beanMessage.getMessage('user.name')}"/>
<x:param name="firstname" value="${beanMessage.getMessage('user.firstname')}"/>
<x:param name="role" value="${beanMessage.getMessage('user.role')}"/>
<x:param name="email" value="${beanMessage.getMessage('user.email')}"/>
<x:param name="state" value="${beanMessage.getMessage('user.state')}"/>
<x:param name="receivesemails" value="${beanMessage.getMessage('user.receivesemails')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
