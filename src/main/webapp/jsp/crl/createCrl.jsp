<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyCrl" class="svc.webAdmin.web.beans.crl.BeanModifyCrl" scope="request"/>
<h1>${beanMessage.getMessage('crl.create.title')}</h1>
<p>${beanMessage.getMessage('crl.ca')} <c:out value="${beanModifyCrl.idca} : ${beanModifyCrl.dn}"/></p>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="createCrl">
<input type="hidden" name="crlissuer" value="<c:out value="${param.crlissuer}"/>">
<p><label>${beanMessage.getMessage('crl.issuer')}</label><select name="idcrlissuer">
<option value="<c:out value="${beanModifyCrl.idca}"/>">${beanMessage.getMessage('crl.issuer.ca')}</option>
<c:if test="${not empty param.crlissuer}"><option value="<c:out value="${param.crlissuer}"/>" ${beanModifyCrl.idcrlissuer == param.crlissuer ? 'selected' : ''}>${beanMessage.getMessage('crl.issuer.crlissuer')} (<c:out value="${param.crlissuer}"/>)</option></c:if>
</select></p>
<%@ include file="/jsp/crl/crlFields.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
