<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListRevoline" class="svc.webAdmin.web.beans.crl.BeanListRevoline" scope="session"/>
<jsp:useBean id="beanModifyRevoline" class="svc.webAdmin.web.beans.crl.BeanModifyRevoline" scope="request"/>
<c:set var="ca" value="${beanListRevoline.ca}"/>
<h1>${beanMessage.getMessage('crl.revoline.title')}</h1>
<p>${beanMessage.getMessage('crl.ca')} ${ca.idca} : <c:out value="${ca.dn}"/> - ${beanMessage.getMessage('crl.idcrl')} ${beanListRevoline.crl.idcrl}
 <c:out value="${beanListRevoline.crl.type}"/></p>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listRevoline">
<input type="hidden" name="idca" value="${ca.idca}">
<input type="hidden" name="idcrl" value="${beanListRevoline.crl.idcrl}">
<p><label>${beanMessage.getMessage('crl.revoline.certnum')}</label><input type="text" name="certnum" value="<c:out value="${beanModifyRevoline.certnum}"/>"></p>
<p><label>${beanMessage.getMessage('crl.revoline.revodate')}</label><input type="text" name="revodate" value="<c:out value="${beanModifyRevoline.revodate}"/>"></p>
<p><label>${beanMessage.getMessage('crl.revoline.reason')}</label><input type="text" name="reason" value="<c:out value="${beanModifyRevoline.reason}"/>"></p>
<p><label>${beanMessage.getMessage('crl.revoline.idcertissuer')}</label><input type="text" name="idcertissuer"
 value="<c:out value="${empty beanModifyRevoline.idcertissuer ? ca.idca : beanModifyRevoline.idcertissuer}"/>"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.submit')}"></p>
</form>
<h2>${beanMessage.getMessage('crl.revoline.added')}</h2>
<table class="list">
<tr><th>${beanMessage.getMessage('crl.revoline.certnum')}</th><th>${beanMessage.getMessage('crl.revoline.revodate')}</th>
<th>${beanMessage.getMessage('crl.revoline.reason')}</th><th>${beanMessage.getMessage('crl.revoline.idcertissuer')}</th></tr>
<c:forEach var="r" items="${beanListRevoline.list}">
<tr><td><c:out value="${r.certnum}"/></td><td>${r.revodate}</td><td><c:out value="${r.reason}"/></td><td>${r.idcertissuer}</td></tr>
</c:forEach>
</table>
<p><a href="SrvAdmin?action=listCrl&amp;idca=${ca.idca}">${beanMessage.getMessage('crl.back')}</a></p>
<%@ include file="/jsp/common/footer.jspf" %>
