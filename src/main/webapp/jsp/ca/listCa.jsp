<%@ include file="/jsp/common/header.jspf" %>
<c:set var="listAction" value="listCa"/>
<%@ include file="/jsp/ca/caList.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
