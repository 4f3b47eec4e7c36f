<?xml version="1.0" encoding="UTF-8"?>
<!-- The PV versions of a trust domain, whether a validated path is stored, links to precalculate and activate -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="hOid"/>
<xsl:param name="hVersion"/>
<xsl:param name="hName"/>
<xsl:param name="hValid"/>
<xsl:param name="hVercac"/>
<xsl:param name="hPrecal"/>
<xsl:param name="lPrecal"/>
<xsl:param name="lActivate"/>
<xsl:template match="/">
<xsl:if test="ROWSET">
<table class="list">
<tr><th><xsl:value-of select="$hOid"/></th><th><xsl:value-of select="$hVersion"/></th><th><xsl:value-of select="$hName"/></th>
<th><xsl:value-of select="$hValid"/></th><th><xsl:value-of select="$hVercac"/></th><th><xsl:value-of select="$hPrecal"/></th><th/></tr>
<xsl:for-each select="ROWSET/ROW">
<tr><td><xsl:value-of select="IDVP"/></td><td><xsl:value-of select="VERSION"/></td><td><xsl:value-of select="NAME"/></td>
<td><xsl:value-of select="ISVALID"/></td><td><xsl:value-of select="VERCAC"/></td><td><xsl:value-of select="PRECAL"/></td>
<td><a href="SrvAdmin?action=preCalcul&amp;dc={DCNAME}&amp;idvp={VALUE}"><xsl:value-of select="$lPrecal"/></a>
<xsl:if test="ISACTIVE='N'"> | <a href="SrvAdmin?action=activatePV&amp;idvp={IDVP}%3B{VERSION}"><xsl:value-of select="$lActivate"/></a></xsl:if></td></tr>
</xsl:for-each>
</table>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
