<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyPV" class="svc.webAdmin.web.beans.pv.BeanModifyPV" scope="request"/>
<h1>${beanMessage.getMessage('pv.modify.title')} ${beanModifyPV.idvp} v${beanModifyPV.version}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="executeModifPV">
<input type="hidden" name="idvp" value="${beanModifyPV.idvp}">
<input type="hidden" name="version" value="${beanModifyPV.version}">
<c:set var="pv" value="${beanModifyPV}"/>
<c:set var="ekuXml" value="${beanModifyPV.listEKUXml}"/>
<%@ include file="/jsp/pv/pvForm.jspf" %>
<p><input type="submit" value="${beanMessage.getMessage('common.modify')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
