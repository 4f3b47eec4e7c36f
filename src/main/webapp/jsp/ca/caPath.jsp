<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanCaPath" class="svc.webAdmin.web.beans.ca.BeanCaPath" scope="request"/>
<h1>${beanMessage.getMessage('capath.title')}</h1>
<ol><c:forEach var="dn" items="${beanCaPath.capath}"><li><c:out value="${dn}"/></li></c:forEach></ol>
<c:url var="back" value="SrvAdmin"><c:param name="action" value="listCa"/><c:param name="dn" value="${beanCaPath.searchCaDn}"/><c:param name="status" value="${beanCaPath.searchCaStatus}"/></c:url>
<p><a href="<c:out value='${back}'/>">${beanMessage.getMessage('common.back')}</a></p>
<%@ include file="/jsp/common/footer.jspf" %>
