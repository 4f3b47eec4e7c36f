<%@ include file="/jsp/common/header.jspf" %>
<h1>${beanMessage.getMessage('index.welcome')} ${beanInfo.idUser}</h1>
<%@ include file="/jsp/admin/menu3.jspf" %>
<%@ include file="/jsp/common/footer.jspf" %>
