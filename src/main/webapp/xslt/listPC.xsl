<?xml version="1.0" encoding="UTF-8"?>
<!-- The PCs of XsqlRequest.listPC; renders nothing for <empty/>. Parameters: the page's texts. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="oid"/><xsl:param name="name"/><xsl:param name="category"/><xsl:param name="change"/>
<xsl:param name="modify"/><xsl:param name="delete"/>
<xsl:template match="/"><xsl:apply-templates select="ROWSET"/></xsl:template>
<xsl:template match="ROWSET">
<table class="list">
<tr><th><xsl:value-of select="$oid"/></th><th><xsl:value-of select="$name"/></th><th><xsl:value-of select="$category"/></th><th><xsl:value-of select="$change"/></th><th></th></tr>
<xsl:for-each select="ROW">
<tr><td><xsl:value-of select="OIDPC"/></td><td><xsl:value-of select="NAME"/></td><td><xsl:value-of select="CATEGORY"/></td>
<td><xsl:value-of select="CHANGEUSERID"/><xsl:text> </xsl:text><xsl:value-of select="CHANGEDATE"/></td>
<td><a href="SrvAdmin?action=getPC&amp;oidpc={OIDPC}"><xsl:value-of select="$modify"/></a><xsl:text> </xsl:text>
<a href="SrvAdmin?action=deletePC&amp;oidpc={OIDPC}"><xsl:value-of select="$delete"/></a></td></tr>
</xsl:for-each>
</table>
</xsl:template>
</xsl:stylesheet>
