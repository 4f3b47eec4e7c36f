<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanImportCrl" class="svc.webAdmin.web.beans.crl.BeanImportCrl" scope="request"/>
<h1>${beanMessage.getMessage('crl.import.title')}</h1>
<p>${beanMessage.getMessage('crl.ca')} <c:out value="${beanImportCrl.idca} : ${beanImportCrl.dn}"/> - ${beanMessage.getMessage('crl.idcrl')} ${beanImportCrl.crl.idcrl}
 <c:out value="${beanImportCrl.crl.type}"/> - ${beanMessage.getMessage('crl.issuer')} ${beanImportCrl.crl.issuerId}</p>
<form class="edit" method="post" action="SrvAdmin?action=importCrl" enctype="multipart/form-data">
<input type="hidden" name="idcrl" value="${beanImportCrl.crl.idcrl}">
<input type="hidden" name="idca" value="<c:out value="${beanImportCrl.idca}"/>">
<input type="hidden" name="dn" value="<c:out value="${beanImportCrl.dn}"/>">
<p><label>${beanMessage.getMessage('crl.import.file')}</label><input type="file" name="file"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.submit')}"></p>
</form>
<p><a href="SrvAdmin?action=listCrl&amp;idca=<c:out value="${beanImportCrl.idca}"/>">${beanMessage.getMessage('crl.back')}</a></p>
<%@ include file="/jsp/common/footer.jspf" %>
