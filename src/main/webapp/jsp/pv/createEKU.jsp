<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanEKU" class="svc.webAdmin.web.beans.pv.BeanEKU" scope="request"/>
<h1>${beanMessage.getMessage('eku.create.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="createEKU">
<p><label>${beanMessage.getMessage('eku.oid')}</label><input type="text" name="oid" value="${beanEKU.prefixeEKU}"></p>
<p><label>${beanMessage.getMessage('eku.name')}</label><input type="text" name="name"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
