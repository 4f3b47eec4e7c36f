<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyPolicy" class="svc.webAdmin.web.beans.ca.BeanModifyPolicy" scope="request"/>
<h1>${beanMessage.getMessage('policy.modify.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="modifyPolicyProcess">
<input type="hidden" name="idpol" value="<c:out value='${beanModifyPolicy.idpol}'/>">
<%@ include file="/jsp/ca/policyFields.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.submit')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
