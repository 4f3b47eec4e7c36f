<%@ include file="/jsp/common/header.jspf" %>
<c:set var="act" value="bonFonction"/>
<%@ include file="/jsp/pv/precalListPV.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
