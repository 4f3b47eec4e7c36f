<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyDC" class="svc.webAdmin.web.beans.pv.BeanModifyDC" scope="request"/>
<h1>${beanMessage.getMessage('dc.modify.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="modifyDCProcess">
<p><label>${beanMessage.getMessage('dc.oid')}</label><input type="text" name="OID" value="${beanModifyDC.OID}" readonly></p>
<p><label>${beanMessage.getMessage('dc.name')}</label><input type="text" name="name" value="<c:out value='${beanModifyDC.name}'/>"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.modify')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
