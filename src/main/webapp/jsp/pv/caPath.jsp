<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanCaPath" class="svc.webAdmin.web.beans.ca.BeanCaPath" scope="request"/>
<c:set var="p" value="${beanCaPath.vecPath}"/>
<h1>${beanMessage.getMessage('precal.path')}</h1>
<c:if test="${not empty p}">
<p>${beanMessage.getMessage('precal.pv')} <c:out value="${p[0].idvp} v${p[0].version}"/> - ${beanMessage.getMessage('precal.dc')} <c:out value="${p[0].idtrustdom}"/></p>
<table class="list">
<tr><th>${beanMessage.getMessage('precal.rank')}</th><th>${beanMessage.getMessage('precal.idca')}</th><th>${beanMessage.getMessage('precal.dn')}</th></tr>
<c:forEach items="${p}" var="e"><tr><td>${e.rank}</td><td>${e.idca}</td><td><c:out value="${e.dnobject}"/></td></tr></c:forEach>
</table>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="validPVPath">
<p><input type="submit" value="${beanMessage.getMessage('precal.validate')}"></p>
</form>
</c:if>
<%@ include file="/jsp/common/footer.jspf" %>
