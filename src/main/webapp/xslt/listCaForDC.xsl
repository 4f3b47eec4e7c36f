<?xml version="1.0" encoding="UTF-8"?>
<!-- CAs of a trust domain, or (mode box) check boxes idca, checked when in ;checked; -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="mode"/>
<xsl:param name="checked"/>
<xsl:param name="hDn"/>
<xsl:param name="hStatus"/>
<xsl:template match="/">
<xsl:if test="ROWSET">
<table class="list">
<tr><xsl:if test="$mode='box'"><th/></xsl:if><th>idca</th><th><xsl:value-of select="$hDn"/></th><th><xsl:value-of select="$hStatus"/></th></tr>
<xsl:for-each select="ROWSET/ROW">
<tr>
<xsl:if test="$mode='box'"><td><input type="checkbox" name="idca" value="{IDCA}">
<xsl:if test="contains($checked, concat(';', IDCA, ';'))"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
</input></td></xsl:if>
<td><xsl:value-of select="IDCA"/></td><td><xsl:value-of select="DN"/></td><td><xsl:value-of select="STATUS"/></td>
</tr>
</xsl:for-each>
</table>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
