<%@ include file="/jsp/common/header.jspf" %>
<%@ include file="/jsp/admin/menu3.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
