<%@ include file="/jsp/common/header.jspf" %>
<c:set var="act" value="preCalcul"/>
<%@ include file="/jsp/pv/precalForm.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
