<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListHistoricCrl" class="svc.webAdmin.web.beans.crl.BeanListHistoricCrl" scope="request"/>
<c:set var="b" value="${beanListHistoricCrl}"/>
<h1>${beanMessage.getMessage('crl.historic.title')}</h1>
<p>${beanMessage.getMessage('crl.ca')} ${b.ca.idca} : <c:out value="${b.ca.dn}"/></p>
<p>${beanMessage.getMessage('crl.idcrl')} ${b.crl.idcrl} <c:out value="${b.crl.type}"/> - ${beanMessage.getMessage('crl.issuer')} ${b.crlissuer.idca} : <c:out value="${b.crlissuer.dn}"/></p>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listHistoricCrl">
<input type="hidden" name="idca" value="${b.ca.idca}">
<input type="hidden" name="idcrl" value="${b.crl.idcrl}">
<label>${beanMessage.getMessage('crl.historic.begindate')}</label><input type="text" name="begindate" value="<c:out value="${b.searchBegindate}"/>">
<label>${beanMessage.getMessage('crl.historic.enddate')}</label><input type="text" name="enddate" value="<c:out value="${b.searchEnddate}"/>">
<input type="submit" value="${beanMessage.getMessage('common.search')}">
</form>
<c:import url="/xslt/listHistoricCrl.xsl" var="xsl"/>
<table class="list">
<tr><th>${beanMessage.getMessage('crl.idcrl')}</th><th>${beanMessage.getMessage('crl.type')}</th><th>${beanMessage.getMessage('crl.thisupdate')}</th>
<th>${beanMessage.getMessage('crl.nextupdate')}</th><th>${beanMessage.getMessage('crl.historic.importdate')}</th>
<th>${beanMessage.getMessage('crl.historic.nbrevoked')}</th><th>${beanMessage.getMessage('crl.export')}</th></tr>
<x:transform doc="${b.listHistoricCrlXml}" xslt="${xsl}"/>
</table>
<p><a href="SrvAdmin?action=listCrl&amp;idca=${b.ca.idca}">${beanMessage.getMessage('crl.back')}</a></p>
<%@ include file="/jsp/common/footer.jspf" %>
