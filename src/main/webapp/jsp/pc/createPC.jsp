<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanPC" class="svc.webAdmin.CommonBeanPC" scope="request"/>
<h1>${beanMessage.getMessage('pc.create.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="createPC">
<p><label for="oidpc">${beanMessage.getMessage('pc.oid')}</label><input type="text" id="oidpc" name="oidpc" value="<c:out value='${beanPC.oidpc}'/>"></p>
<%@ include file="/jsp/pc/pcForm.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
