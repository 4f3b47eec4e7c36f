<?xml version="1.0" encoding="UTF-8"?>
<!-- Rows of the policy list (XsqlRequest.listPolicies), each linking to its edit form -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:template match="/"><xsl:apply-templates select="ROWSET/ROW"/></xsl:template>
<xsl:template match="ROW">
<tr><td><a href="SrvAdmin?action=modifyPolicy&amp;idpol={IDPOL}"><xsl:value-of select="LIB"/></a></td>
<td><xsl:value-of select="VALDOM"/></td><td><xsl:value-of select="PKIX"/></td>
<td><xsl:value-of select="VALIDITY"/></td><td><xsl:value-of select="POLLINTERVAL"/></td></tr>
</xsl:template>
</xsl:stylesheet>
