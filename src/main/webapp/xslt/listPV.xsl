<?xml version="1.0" encoding="UTF-8"?>
<!-- PV versions with their links, idvp = id;version -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="hOid"/>
<xsl:param name="hVersion"/>
<xsl:param name="hName"/>
<xsl:param name="hValid"/>
<xsl:param name="hActive"/>
<xsl:param name="lDetail"/>
<xsl:param name="lModify"/>
<xsl:param name="lActivate"/>
<xsl:param name="lLinkDC"/>
<xsl:template match="/">
<xsl:if test="ROWSET">
<table class="list">
<tr><th><xsl:value-of select="$hOid"/></th><th><xsl:value-of select="$hVersion"/></th><th><xsl:value-of select="$hName"/></th>
<th><xsl:value-of select="$hValid"/></th><th><xsl:value-of select="$hActive"/></th><th/></tr>
<xsl:for-each select="ROWSET/ROW">
<xsl:variable name="idvp" select="concat(IDVP, '%3B', VERSION)"/>
<tr><td><xsl:value-of select="IDVP"/></td><td><xsl:value-of select="VERSION"/></td><td><xsl:value-of select="NAME"/></td>
<td><xsl:value-of select="ISVALID"/></td><td><xsl:value-of select="ISACTIVE"/></td>
<td><a href="SrvAdmin?action=detailPV&amp;idvp={$idvp}"><xsl:value-of select="$lDetail"/></a>
| <a href="SrvAdmin?action=modifyPV&amp;idvp={$idvp}"><xsl:value-of select="$lModify"/></a>
| <a href="SrvAdmin?action=activatePV&amp;idvp={$idvp}"><xsl:value-of select="$lActivate"/></a>
| <a href="SrvAdmin?action=linkDCtoPV&amp;idvp={$idvp}"><xsl:value-of select="$lLinkDC"/></a></td></tr>
</xsl:for-each>
</table>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
