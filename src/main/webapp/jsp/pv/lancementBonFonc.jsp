<%@ include file="/jsp/common/header.jspf" %>
<c:set var="act" value="bonFonction"/>
<%@ include file="/jsp/pv/precalForm.jspf" %>
<c:if test="${not empty b.xmlReponse}">
<c:import url="/xslt/reponseBonFonc.xsl" var="xsl"/>
<x:transform doc="${b.xmlReponse}" xslt="${xsl}">
<x:param name="hCode" value="${beanMessage.getMessage('bonFonc.errorCode')}"/>
<x:param name="hStatus" value="${beanMessage.getMessage('bonFonc.certStatus')}"/>
<x:param name="hMessage" value="${beanMessage.getMessage('bonFonc.message')}"/>
</x:transform>
</c:if>
<%@ include file="/jsp/common/footer.jspf" %>
