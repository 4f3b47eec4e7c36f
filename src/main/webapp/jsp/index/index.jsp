<%@ include file="/jsp/common/header.jspf" %>
<h1>${beanMessage.getMessage('index.welcome')} ${beanInfo.idUser}</h1>
<c:choose>
<c:when test="${beanInfo.role == 'A'}"><%@ include file="/jsp/admin/menu0.jspf" %></c:when>
<c:when test="${beanInfo.role == 'G'}"><%@ include file="/jsp/admin/menu1.jspf" %></c:when>
<c:when test="${beanInfo.role == 'R'}"><%@ include file="/jsp/admin/menu2.jspf" %></c:when>
<c:when test="${beanInfo.role == 'C'}"><%@ include file="/jsp/admin/menu3.jspf" %></c:when>
<c:when test="${beanInfo.role == 'E'}"><%@ include file="/jsp/admin/menu4.jspf" %></c:when>
</c:choose>
<%@ include file="/jsp/common/footer.jspf" %>
