<?xml version="1.0" encoding="UTF-8"?>
<!-- The PV versions of a trust domain as radio buttons idvp = "idvp;version;name;idtrustdom" -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="hOid"/>
<xsl:param name="hVersion"/>
<xsl:param name="hName"/>
<xsl:param name="hValid"/>
<xsl:param name="hActive"/>
<xsl:template match="/">
<xsl:if test="ROWSET">
<table class="list">
<tr><th/><th><xsl:value-of select="$hOid"/></th><th><xsl:value-of select="$hVersion"/></th><th><xsl:value-of select="$hName"/></th>
<th><xsl:value-of select="$hValid"/></th><th><xsl:value-of select="$hActive"/></th></tr>
<xsl:for-each select="ROWSET/ROW">
<tr><td><input type="radio" name="idvp" value="{VALUE}"/></td><td><xsl:value-of select="IDVP"/></td><td><xsl:value-of select="VERSION"/></td>
<td><xsl:value-of select="NAME"/></td><td><xsl:value-of select="ISVALID"/></td><td><xsl:value-of select="ISACTIVE"/></td></tr>
</xsl:for-each>
</table>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
