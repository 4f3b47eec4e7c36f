<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyCrl" class="svc.webAdmin.web.beans.crl.BeanModifyCrl" scope="request"/>
<h1>${beanMessage.getMessage('crl.modify.title')}</h1>
<p>${beanMessage.getMessage('crl.ca')} <c:out value="${beanModifyCrl.idca} : ${beanModifyCrl.dn}"/> - ${beanMessage.getMessage('crl.idcrl')} <c:out value="${beanModifyCrl.idcrl}"/>
 - ${beanMessage.getMessage('crl.issuer')} <c:out value="${beanModifyCrl.idcrlissuer}"/></p>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="modifyCrlProcess">
<input type="hidden" name="idcrl" value="<c:out value="${beanModifyCrl.idcrl}"/>">
<input type="hidden" name="idcrlissuer" value="<c:out value="${beanModifyCrl.idcrlissuer}"/>">
<%@ include file="/jsp/crl/crlFields.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
