<?xml version="1.0" encoding="UTF-8"?>
<!-- The PVs of a trust domain as radio buttons idvp, the default one checked -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="hOid"/>
<xsl:param name="hName"/>
<xsl:template match="/">
<xsl:if test="ROWSET">
<table class="list">
<tr><th/><th><xsl:value-of select="$hOid"/></th><th><xsl:value-of select="$hName"/></th></tr>
<xsl:for-each select="ROWSET/ROW">
<tr><td><input type="radio" name="idvp" value="{IDVP}"><xsl:if test="ISDEFAULT='Y'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input></td>
<td><xsl:value-of select="IDVP"/></td><td><xsl:value-of select="NAME"/></td></tr>
</xsl:for-each>
</table>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
