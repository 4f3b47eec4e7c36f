<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListPvPrecalCheck" class="svc.webAdmin.web.beans.pv.BeanListPvPrecalCheck" scope="request"/>
<c:set var="b" value="${beanListPvPrecalCheck}"/>
<h1>${beanMessage.getMessage('menu.listPvPrecalCheck')}</h1>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listPvPrecalCheck">
<p><label>${beanMessage.getMessage('precal.dc')}</label><input type="text" name="dc" value="<c:out value="${b.trustdomName}"/>"></p>
<p><label>${beanMessage.getMessage('pv.isactive')}</label><select name="vaisactive">
<option value="N">${beanMessage.getMessage('pv.no')}</option>
<option value="Y"${b.vaisactive == 'Y' ? ' selected' : ''}>${beanMessage.getMessage('pv.yes')}</option>
</select></p>
<p><input type="submit" value="${beanMessage.getMessage('common.search')}"></p>
</form>
<c:import url="/xslt/listPvPrecalCheck.xsl" var="xsl"/>
<x:transform doc="${b.listPvPrecalCheck}" xslt="${xsl}">
<x:param name="hOid" value="${beanMessage.getMessage('pv.idvp')}"/>
<x:param name="hVersion" value="${beanMessage.getMessage('pv.version')}"/>
<x:param name="hName" value="${beanMessage.getMessage('pv.name')}"/>
<x:param name="hValid" value="${beanMessage.getMessage('pv.validite')}"/>
<x:param name="hVercac" value="${beanMessage.getMessage('pv.vercac')}"/>
<x:param name="hPrecal" value="${beanMessage.getMessage('precal.done')}"/>
<x:param name="lPrecal" value="${beanMessage.getMessage('menu.preCalcul')}"/>
<x:param name="lActivate" value="${beanMessage.getMessage('pv.activate')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
