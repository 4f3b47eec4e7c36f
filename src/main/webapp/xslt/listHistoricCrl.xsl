<?xml version="1.0" encoding="UTF-8"?>
<!-- Rows of the CRL history of a CA (listHistoricCrl.jsp); each kept file links to exportCrl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:template match="/">
<xsl:for-each select="ROWSET/ROW">
<tr><td><xsl:value-of select="IDCRL"/></td><td><xsl:value-of select="TYPE"/></td><td><xsl:value-of select="THISUPDATE"/></td>
<td><xsl:value-of select="NEXTUPDATE"/></td><td><xsl:value-of select="IMPORTDATE"/></td><td><xsl:value-of select="NBREVOKED"/></td>
<td><a href="SrvAdmin?action=exportCrl&amp;idca={IDCA}&amp;idcrl={IDCRL}&amp;data={FILENAME}"><xsl:value-of select="FILENAME"/></a></td></tr>
</xsl:for-each>
</xsl:template>
</xsl:stylesheet>
