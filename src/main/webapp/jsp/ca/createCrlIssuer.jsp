<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanCreateCrlIssuer" class="svc.webAdmin.web.beans.ca.BeanCreateCrlIssuer" scope="request"/>
<c:set var="bean" value="${beanCreateCrlIssuer}"/>
<h1>${beanMessage.getMessage('crlissuer.title')}</h1>
<p><a href="SrvAdmin?action=viewAC&amp;idca=${bean.idca}">${beanMessage.getMessage('ca.view.title')} ${bean.idca}</a></p>
<form class="edit" method="post" action="SrvAdmin?action=createCrlIssuer" enctype="multipart/form-data">
<input type="hidden" name="idca" value="${bean.idca}">
<%@ include file="/jsp/ca/caFileFields.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
