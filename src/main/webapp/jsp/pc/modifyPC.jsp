<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanPC" class="svc.webAdmin.CommonBeanPC" scope="request"/>
<h1>${beanMessage.getMessage('pc.modify.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="updatePC">
<input type="hidden" name="oidpc" value="<c:out value='${beanPC.oidpc}'/>">
<p><label>${beanMessage.getMessage('pc.oid')}</label><c:out value="${beanPC.oidpc}"/></p>
<%@ include file="/jsp/pc/pcForm.jspf" %>
<p><label>${beanMessage.getMessage('pc.change')}</label><c:out value="${beanPC.changeUserID} ${beanPC.changeDate}"/></p>
<p><input type="submit" value="${beanMessage.getMessage('common.modify')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
