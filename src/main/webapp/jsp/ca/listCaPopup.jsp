<%@ include file="/jsp/common/header.jspf" %>
<c:set var="listAction" value="listCaPopup"/>
<%@ include file="/jsp/ca/caList.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
