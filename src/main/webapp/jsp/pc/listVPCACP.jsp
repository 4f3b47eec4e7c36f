<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanListVPCACP" class="svc.webAdmin.web.beans.pc.BeanListVPCACP" scope="request"/>
<h1>${beanMessage.getMessage('vpcacp.list.title')}</h1>
<form class="search" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="listVPCACP">
<p><label for="searchoidpc">${beanMessage.getMessage('vpcacp.pc')}</label><input type="text" id="searchoidpc" name="searchoidpc" value="<c:out value='${beanListVPCACP.searchOidPc}'/>"></p>
<p><label for="searchoidpv">${beanMessage.getMessage('vpcacp.pv')}</label><input type="text" id="searchoidpv" name="searchoidpv" value="<c:out value='${beanListVPCACP.searchOidPv}'/>"></p>
<p><label for="searchidac">${beanMessage.getMessage('vpcacp.ca')}</label><input type="text" id="searchidac" name="searchidac" value="<c:out value='${beanListVPCACP.searchIdCa}'/>">
<a href="SrvAdmin?action=listCaPopup" target="_blank">${beanMessage.getMessage('dc.cas')}</a></p>
<p><label for="status">${beanMessage.getMessage('vpcacp.status')}</label><select id="status" name="status">
<option value="">${beanMessage.getMessage('vpcacp.status.all')}</option>
<c:forEach items="A,V,R" var="s"><option value="${s}"<c:if test="${beanListVPCACP.searchStatus == s}"> selected</c:if>>${beanMessage.getMessage('vpcacp.status.'.concat(s))}</option></c:forEach>
</select>
<input type="submit" value="${beanMessage.getMessage('common.search')}"></p>
</form>
<p><a href="SrvAdmin?action=newVPCACP">${beanMessage.getMessage('menu.newVPCACP')}</a></p>
<c:import url="/xslt/listVPCACP.xsl" var="xsl"/>
<x:transform doc="${beanListVPCACP.listVPCACPXml}" xslt="${xsl}">
<x:param name="pc" value="${beanMessage.getMessage('vpcacp.pc')}"/>
<x:param name="pv" value="${beanMessage.getMessage('vpcacp.pv')}"/>
<x:param name="ca" value="${beanMessage.getMessage('vpcacp.ca')}"/>
<x:param name="status" value="${beanMessage.getMessage('vpcacp.status')}"/>
<x:param name="change" value="${beanMessage.getMessage('pc.change')}"/>
<x:param name="A" value="${beanMessage.getMessage('vpcacp.status.A')}"/>
<x:param name="V" value="${beanMessage.getMessage('vpcacp.status.V')}"/>
<x:param name="R" value="${beanMessage.getMessage('vpcacp.status.R')}"/>
<x:param name="valid" value="${beanMessage.getMessage('vpcacp.valid')}"/>
<x:param name="refuse" value="${beanMessage.getMessage('vpcacp.refuse')}"/>
<x:param name="delete" value="${beanMessage.getMessage('common.delete')}"/>
</x:transform>
<%@ include file="/jsp/common/footer.jspf" %>
