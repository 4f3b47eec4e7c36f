<?xml version="1.0" encoding="UTF-8"?>
<!-- The links of XsqlRequest.listVPCACP; renders nothing for <empty/>. Parameters: the page's texts. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="pc"/><xsl:param name="pv"/><xsl:param name="ca"/><xsl:param name="status"/><xsl:param name="change"/>
<xsl:param name="A"/><xsl:param name="V"/><xsl:param name="R"/>
<xsl:param name="valid"/><xsl:param name="refuse"/><xsl:param name="delete"/>
<xsl:template match="/"><xsl:apply-templates select="ROWSET"/></xsl:template>
<xsl:template match="ROWSET">
<table class="list">
<tr><th><xsl:value-of select="$pc"/></th><th><xsl:value-of select="$pv"/></th><th><xsl:value-of select="$ca"/></th><th><xsl:value-of select="$status"/></th><th><xsl:value-of select="$change"/></th><th></th></tr>
<xsl:for-each select="ROW">
<xsl:variable name="key" select="concat('&amp;idvp=', IDVP, '&amp;idca=', IDCA, '&amp;oidpc=', OIDPC)"/>
<tr><td><xsl:value-of select="OIDPC"/> (<xsl:value-of select="PCNAME"/>)</td>
<td><xsl:value-of select="IDVP"/> (<xsl:value-of select="PVNAME"/>)</td>
<td><xsl:value-of select="IDCA"/> : <xsl:value-of select="DN"/></td>
<td><xsl:choose><xsl:when test="STATUS='V'"><xsl:value-of select="$V"/></xsl:when><xsl:when test="STATUS='R'"><xsl:value-of select="$R"/></xsl:when><xsl:otherwise><xsl:value-of select="$A"/></xsl:otherwise></xsl:choose></td>
<td><xsl:value-of select="CHANGEUSERID"/><xsl:text> </xsl:text><xsl:value-of select="CHANGEDATE"/></td>
<td><a href="SrvAdmin?action=validVPCACP{$key}"><xsl:value-of select="$valid"/></a><xsl:text> </xsl:text>
<a href="SrvAdmin?action=refuseVPCACP{$key}"><xsl:value-of select="$refuse"/></a><xsl:text> </xsl:text>
<a href="SrvAdmin?action=deleteVPCACP{$key}"><xsl:value-of select="$delete"/></a></td></tr>
</xsl:for-each>
</table>
</xsl:template>
</xsl:stylesheet>
