<%@ include file="/jsp/common/header.jspf" %>
<h1>${beanMessage.getMessage('dc.create.title')}</h1>
<form class="edit" method="post" action="SrvAdmin">
<input type="hidden" name="action" value="createDC">
<p><label>${beanMessage.getMessage('dc.name')}</label><input type="text" name="name"></p>
<p><input type="submit" value="${beanMessage.getMessage('common.create')}"></p>
</form>
<%@ include file="/jsp/common/footer.jspf" %>
