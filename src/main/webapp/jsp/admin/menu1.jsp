<%@ include file="/jsp/common/header.jspf" %>
<%@ include file="/jsp/admin/menu1.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
