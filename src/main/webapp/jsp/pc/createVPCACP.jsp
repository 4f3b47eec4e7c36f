<%@ include file="/jsp/common/header.jspf" %>
<jsp:useBean id="beanVPCACP" class="svc.webAdmin.CommonBeanVPCACP" scope="request"/>
<h1>${beanMessage.getMessage('vpcacp.create.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="createVPCACP">
<p><label for="idvp">${beanMessage.getMessage('vpcacp.pv')}</label><select id="idvp" name="idvp">
<c:forEach items="${beanVPCACP.validationPoliciesId}" var="id" varStatus="i"><option value="<c:out value='${id}'/>"><c:out value="${id} (${beanVPCACP.validationPoliciesName[i.index]})"/></option></c:forEach>
</select></p>
<p><label for="idca">${beanMessage.getMessage('vpcacp.ca')}</label><select id="idca" name="idca">
<c:forEach items="${beanVPCACP.listIdca}" var="id" varStatus="i"><option value="${id}"><c:out value="${id} : ${beanVPCACP.listDnca[i.index]}"/></option></c:forEach>
</select></p>
<p><label for="oidpc">${beanMessage.getMessage('vpcacp.pc')}</label><select id="oidpc" name="oidpc">
<c:forEach items="${beanVPCACP.listOidcp}" var="oid"><option><c:out value="${oid}"/></option></c:forEach>
</select></p>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
