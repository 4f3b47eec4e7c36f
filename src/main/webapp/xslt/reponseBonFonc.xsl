<?xml version="1.0" encoding="UTF-8"?>
<!-- What the SVC responder answered: error code, certificate status, message -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="hCode"/>
<xsl:param name="hStatus"/>
<xsl:param name="hMessage"/>
<xsl:template match="/">
<xsl:for-each select="ROWSET/ROW">
<table class="list">
<tr><th><xsl:value-of select="$hCode"/></th><td><xsl:value-of select="ERRORCODE"/></td></tr>
<tr><th><xsl:value-of select="$hStatus"/></th><td><xsl:value-of select="CERTSTATUS"/></td></tr>
<tr><th><xsl:value-of select="$hMessage"/></th><td><xsl:value-of select="ERRORMESSAGE"/></td></tr>
</table>
</xsl:for-each>
</xsl:template>
</xsl:stylesheet>
