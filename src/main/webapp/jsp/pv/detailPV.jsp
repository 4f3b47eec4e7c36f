<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanDetailPV" class="svc.webAdmin.web.beans.pv.BeanDetailPV" scope="request"/>
<c:set var="d" value="${beanDetailPV}"/>
<h1>${beanMessage.getMessage('pv.detail.title')} ${d.name}</h1>
<table class="list">
<c:forTokens var="f" delims="," items="idvp,version,validite,vercer,valrev,vercac,sigrep,unknown,ac,pathLengthConstraint,listdc,useridCreation,date,commentaire,useridValidation,dateValidation,commentValidation">
<tr><th>${beanMessage.getMessage('pv.'.concat(f))}</th><td>${d[f]}</td></tr>
</c:forTokens>
</table>
<p>${beanMessage.getMessage('pv.eku')}</p>
<c:set var="checked" value=";"/>
<c:forEach items="${d.listEKU}" var="e"><c:set var="checked" value="${checked}${e};"/></c:forEach>
<c:import url="/xslt/listEKU.xsl" var="xsl"/>
<x:transform doc="${d.listEKUXml}" xslt="${xsl}">
<x:param name="mode" value="only"/>
<x:param name="checked" value="${checked}"/>
<x:param name="hOid" value="${beanMessage.getMessage('eku.oid')}"/>
<x:param name="hName" value="${beanMessage.getMessage('eku.name')}"/>
</x:transform>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="idvp" value="${d.idvp}">
<input type="hidden" name="version" value="${d.version}">
<p><label>${beanMessage.getMessage('pv.commentValidation')}</label><textarea name="commentaire"></textarea></p>
<p><button type="submit" name="action" value="validatePV">${beanMessage.getMessage('pv.validate')}</button>
<button type="submit" name="action" value="refusePV">${beanMessage.getMessage('pv.refuse')}</button></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
