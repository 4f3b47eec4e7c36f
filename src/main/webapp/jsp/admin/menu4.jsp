<%@ include file="/jsp/common/header.jspf" %>
<%@ include file="/jsp/admin/menu4.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
