<?xml version="1.0" encoding="UTF-8"?>
<!-- Trust domains: rows with their links, or (mode box) check boxes iddc, checked when in ;checked; -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="mode"/>
<xsl:param name="checked"/>
<xsl:param name="hOid"/>
<xsl:param name="hName"/>
<xsl:param name="hDefault"/>
<xsl:param name="lModify"/>
<xsl:param name="lAddCa"/>
<xsl:param name="lCas"/>
<xsl:param name="lDefault"/>
<xsl:param name="lPrecal"/>
<xsl:template match="/">
<xsl:if test="ROWSET">
<table class="list">
<tr><xsl:if test="$mode='box'"><th/></xsl:if><th><xsl:value-of select="$hOid"/></th><th><xsl:value-of select="$hName"/></th>
<xsl:if test="$mode!='box'"><th><xsl:value-of select="$hDefault"/></th><th/></xsl:if></tr>
<xsl:for-each select="ROWSET/ROW">
<tr>
<xsl:if test="$mode='box'"><td><input type="checkbox" name="iddc" value="{IDTRUSTDOM}">
<xsl:if test="contains($checked, concat(';', IDTRUSTDOM, ';'))"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if>
</input></td></xsl:if>
<td><xsl:value-of select="IDTRUSTDOM"/></td><td><xsl:value-of select="NAME"/></td>
<xsl:if test="$mode!='box'">
<td><xsl:value-of select="IDPVDEFAULT"/></td>
<td><a href="SrvAdmin?action=modifyDC&amp;idtrustdom={IDTRUSTDOM}"><xsl:value-of select="$lModify"/></a>
| <a href="SrvAdmin?action=addCAtoDC&amp;idtrustdom={IDTRUSTDOM}"><xsl:value-of select="$lAddCa"/></a>
| <a href="SrvAdmin?action=listCaFromDCPopUp&amp;idtrustdom={IDTRUSTDOM}" target="_blank"><xsl:value-of select="$lCas"/></a>
| <a href="SrvAdmin?action=linkDefaultPVtoDC&amp;idtrustdom={IDTRUSTDOM}"><xsl:value-of select="$lDefault"/></a>
| <a href="SrvAdmin?action=listPvPrecalCheck&amp;idtrustdom={IDTRUSTDOM}&amp;dc={NAME}"><xsl:value-of select="$lPrecal"/></a></td>
</xsl:if>
</tr>
</xsl:for-each>
</table>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
