<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" isErrorPage="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Erreur / Error</title>
<link rel="stylesheet" href="${pageContext.request.contextPath}/css/svc.css"></head>
<body>
<div class="top">Erreur / Error</div>
<c:if test="${not empty beanError}"><div class="error">${beanError.error}</div></c:if>
<p>Une erreur s'est produite dans le traitement. / An error occurred while processing.</p>
<p><a href="${pageContext.request.contextPath}/SrvAdmin?action=home">Accueil / Home</a></p>
</body>
</html>
