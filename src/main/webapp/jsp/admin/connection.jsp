<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Validation service administration - Connection</title>
<link rel="stylesheet" href="${pageContext.request.contextPath}/css/svc.css">
</head>
<body>
<div class="top">Validation service administration - Connection</div>
<div class="error">${badlogin}</div>
<form method="post" action="SrvAdmin">
<input type="hidden" name="action" value="login">
<input type="hidden" name="language" value="en">
<p><label for="iduser">User id</label><input type="text" id="iduser" name="iduser"></p>
<p><label for="password">Password</label><input type="password" id="password" name="password"></p>
<p><input type="submit" value="Log in"></p>
</form>
<p><a href="SrvAdmin?action=connexion">Français</a></p>
</body>
</html>
