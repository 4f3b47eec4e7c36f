<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanPV" class="svc.webAdmin.web.beans.pv.BeanPV" scope="request"/>
<h1>${beanMessage.getMessage('pv.create.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="createPV">
<c:set var="ekuXml" value="${beanPV.listEKUXml}"/>
<%@ include file="/jsp/pv/pvForm.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
