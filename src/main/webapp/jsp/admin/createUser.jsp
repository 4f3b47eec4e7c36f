<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanCreateUser" class="svc.webAdmin.web.beans.admin.BeanCreateUser" scope="request">
<jsp:setProperty name="beanCreateUser" property="email" value=""/>
</jsp:useBean>
<c:set var="u" value="${beanCreateUser}"/>
<h1>${beanMessage.getMessage('user.create.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="createUser">
<p><label for="iduser">${beanMessage.getMessage('user.iduser')}</label><input type="text" id="iduser" name="iduser" value="<c:out value='${u.idUser}'/>"></p>
<p><label for="password">${beanMessage.getMessage('user.password')}</label><input type="password" id="password" name="password"></p>
<%@ include file="/jsp/admin/userFields.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
