<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyUser" class="svc.webAdmin.web.beans.admin.BeanModifyUser" scope="request">
<jsp:setProperty name="beanModifyUser" property="email" value=""/>
</jsp:useBean>
<c:set var="u" value="${beanModifyUser}"/>
<h1>${beanMessage.getMessage('user.modify.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="modifyUser">
<input type="hidden" name="iduser" value="<c:out value='${u.idUser}'/>">
<p><label>${beanMessage.getMessage('user.iduser')}</label><c:out value="${u.idUser}"/></p>
<%@ include file="/jsp/admin/userFields.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.modify')}"></p>
</form>
<p><a href="SrvAdmin?action=searchUser">${beanMessage.getMessage('common.back')}</a></p>
<%@ include file="/jsp/common/footer.jspf" %>
