<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>Administration du service de validation - Connexion</title>
<link rel="stylesheet" href="${pageContext.request.contextPath}/css/svc.css">
</head>
<body>
<div class="top">Administration du service de validation - Connexion</div>
<div class="error">${badlogin}</div>
<form method="post" action="SrvAdmin">
<input type="hidden" name="action" value="login">
<input type="hidden" name="language" value="fr">
<p><label for="iduser">Identifiant</label><input type="text" id="iduser" name="iduser"></p>
<p><label for="password">Mot de passe</label><input type="password" id="password" name="password"></p>
<p><input type="submit" value="Se connecter"></p>
</form>
<p><a href="SrvAdmin?action=connection">English</a></p>
</body>
</html>
