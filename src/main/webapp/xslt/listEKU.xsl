<?xml version="1.0" encoding="UTF-8"?>
<!-- EKUs: all rows, (mode box) check boxes idtrustdom checked when in ;checked;, or (mode only) the rows in ;checked; -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="mode"/>
<xsl:param name="checked"/>
<xsl:param name="hOid"/>
<xsl:param name="hName"/>
<xsl:template match="/">
<xsl:if test="ROWSET">
<table class="list">
<tr><xsl:if test="$mode='box'"><th/></xsl:if><th><xsl:value-of select="$hOid"/></th><th><xsl:value-of select="$hName"/></th></tr>
<xsl:for-each select="ROWSET/ROW[$mode!='only' or contains($checked, concat(';', OID, ';'))]">
<tr>
<xsl:if test="$mode='box'"><td><input type="checkbox" name="idtrustdom" value="{OID}">
<xsl:if test="contains($checked, concat(';', OID, ';'))"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
</input></td></xsl:if>
<td><xsl:value-of select="OID"/></td><td><xsl:value-of select="NAME"/></td>
</tr>
</xsl:for-each>
</table>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
