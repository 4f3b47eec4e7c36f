<?xml version="1.0" encoding="UTF-8"?>
<!-- Audit rows found by listLog, newest first. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="logdate"/><xsl:param name="iduser"/><xsl:param name="text"/>
<xsl:template match="ROWSET">
<table class="list">
<tr><th><xsl:value-of select="$logdate"/></th><th><xsl:value-of select="$iduser"/></th><th><xsl:value-of select="$text"/></th></tr>
<xsl:for-each select="ROW">
<tr><td><xsl:value-of select="LOGDATE"/></td><td><xsl:value-of select="IDUSER"/></td><td><xsl:value-of select="TEXT"/></td></tr>
</xsl:for-each>
</table>
</xsl:template>
</xsl:stylesheet>
