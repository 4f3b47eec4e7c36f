<?xml version="1.0" encoding="UTF-8"?>
<!-- Rows of the CRLs of a CA (listCrl.jsp), then the row that links to createCrl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="link"/>
<xsl:param name="modify"/>
<xsl:param name="import"/>
<xsl:param name="revolines"/>
<xsl:param name="historic"/>
<xsl:param name="export"/>
<xsl:param name="request"/>
<xsl:param name="create"/>
<xsl:template match="/">
<xsl:for-each select="ROWSET/ROW[IDCRL != '']">
<xsl:variable name="l" select="concat($link, '&amp;idcrl=', IDCRL, '&amp;action=')"/>
<tr><td><xsl:value-of select="IDCRL"/></td><td><xsl:value-of select="TYPE"/></td>
<td><xsl:value-of select="ISSUERID"/> - <xsl:value-of select="ISSUERDN"/></td><td><xsl:value-of select="URL"/></td>
<td><xsl:value-of select="THISUPDATE"/></td><td><xsl:value-of select="NEXTUPDATE"/></td><td><xsl:value-of select="NEXTPOLL"/></td>
<td><a href="{$l}modifyCrl"><xsl:value-of select="$modify"/></a> | <a href="{$l}importCrl"><xsl:value-of select="$import"/></a>
 | <a href="{$l}listRevoline"><xsl:value-of select="$revolines"/></a> | <a href="{$l}listHistoricCrl"><xsl:value-of select="$historic"/></a>
<xsl:if test="FILENAME != ''"> | <a href="{$l}exportCrl&amp;data={FILENAME}"><xsl:value-of select="$export"/></a></xsl:if>
 | <a href="{$l}putRequestCrl"><xsl:value-of select="$request"/></a></td></tr>
</xsl:for-each>
<xsl:for-each select="ROWSET/ROW[1]">
<tr><td colspan="8"><a href="{$link}&amp;action=createCrl&amp;crlissuer={IDCRLISSUER}"><xsl:value-of select="$create"/></a></td></tr>
</xsl:for-each>
</xsl:template>
</xsl:stylesheet>
