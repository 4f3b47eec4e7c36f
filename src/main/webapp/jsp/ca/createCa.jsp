<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanCreateCa" class="svc.webAdmin.web.beans.ca.BeanCreateCa" scope="request"/>
<c:set var="bean" value="${beanCreateCa}"/>
<h1>${beanMessage.getMessage('ca.create.title')}</h1>
<form class="edit" method="post" action="SrvAdmin?action=createCa" enctype="multipart/form-data">
<%@ include file="/jsp/ca/caFileFields.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
