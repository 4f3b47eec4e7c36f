<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanModifyCa" class="svc.webAdmin.web.beans.ca.BeanModifyCa" scope="request"/>
<c:set var="ca" value="${beanModifyCa}"/>
<h1>${beanMessage.getMessage('ca.modify.title')}</h1>
<p><c:out value="${ca.dn}"/> (${ca.beginDate} - ${ca.endDate})</p>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="modifyProcessCA">
<input type="hidden" name="idca" value="${ca.idca}">
<p><label for="status">${beanMessage.getMessage('ca.status')}</label><select id="status" name="status">
<c:forTokens var="s" items="N,T,E" delims=","><option value="${s}"${s == ca.status ? ' selected' : ''}>${beanMessage.getMessage('ca.status.'.concat(s))}</option></c:forTokens></select></p>
<p><label for="idpol">${beanMessage.getMessage('ca.policy')}</label><select id="idpol" name="idpol">
<c:forEach var="p" items="${ca.policies}"><option value="${p.idpol}"${p.idpol == ca.idpol ? ' selected' : ''}><c:out value="${p.lib}"/></option></c:forEach></select></p>
<p><label for="trustable">${beanMessage.getMessage('ca.trustable')}</label><select id="trustable" name="trustable">
<option value="Y"${ca.trustable == 'Y' ? ' selected' : ''}>Y</option><option value="N"${ca.trustable == 'Y' ? '' : ' selected'}>N</option></select></p>
<p><label for="larstatus">${beanMessage.getMessage('ca.larstatus')}</label><select id="larstatus" name="larstatus">
<option value="Y"${ca.larstatus == 'Y' ? ' selected' : ''}>Y</option><option value="N"${ca.larstatus == 'Y' ? '' : ' selected'}>N</option></select></p>
<p><label for="oidpc">${beanMessage.getMessage('ca.oidpc')}</label><input type="text" id="oidpc" name="oidpc" value="<c:out value='${ca.oidPC}'/>"></p>
<p><label for="dftcertoidpc">${beanMessage.getMessage('ca.dftcertoidpc')}</label><input type="text" id="dftcertoidpc" name="dftcertoidpc" value="<c:out value='${ca.defaultCertOidPC}'/>"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.submit')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
