<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListPV" class="svc.webAdmin.web.beans.pv.BeanListPV" scope="request"/>
<h1>${beanMessage.getMessage('pv.list.title')}</h1>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listPV">
<p><label>${beanMessage.getMessage('pv.idvp')}</label>${beanListPV.prefixePV}<input type="text" name="oid"></p>
<p><label>${beanMessage.getMessage('pv.name')}</label><input type="text" name="name" value="${beanListPV.nom}"></p>
<p><label>${beanMessage.getMessage('pv.validite')}</label><select name="isvalid"><option value=""></option>
<c:forTokens items="A,V,R" delims="," var="s"><option value="${s}"${beanListPV.searchPVValide == s ? ' selected' : ''}>${beanMessage.getMessage('pv.state.'.concat(s))}</option></c:forTokens>
</select></p>
<p><label>${beanMessage.getMessage('pv.isactive')}</label><select name="isactive"><option value=""></option>
<option value="Y"${beanListPV.searchPVActive == 'Y' ? ' selected' : ''}>${beanMessage.getMessage('pv.yes')}</option>
<option value="N"${beanListPV.searchPVActive == 'N' ? ' selected' : ''}>${beanMessage.getMessage('pv.no')}</option>
</select></p>
<p><input type="submit" value="${beanMessage.getMessage('common.search')}"></p>
</form>
<c:import url="/xslt/listPV.xsl" var="xsl"/>
<x:transform doc="${beanListPV.listPVXml}" xslt="${xsl}">
<x:param name="hOid" value="${beanMessage.getMessage('pv.idvp')}"/>
<x:param name="hVersion" value="${beanMessage.getMessage('pv.version')}"/>
<x:param name="hName" value="${beanMessage.getMessage('pv.name')}"/>
<x:param name="hValid" value="${beanMessage.getMessage('pv.validite')}"/>
<x:param name="hActive" value="${beanMessage.getMessage('pv.isactive')}"/>
<x:param name="lDetail" value="${beanMessage.getMessage('pv.detail')}"/>
<x:param name="lModify" value="${beanMessage.getMessage('common.modify')}"/>
<x:param name="lActivate" value="${beanMessage.getMessage('pv.activate')}"/>
<x:param name="lLinkDC" value="${beanMessage.getMessage('pv.listdc')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
