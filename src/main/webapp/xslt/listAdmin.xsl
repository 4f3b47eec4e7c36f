<?xml version="1.0" encoding="UTF-8"?>
<!-- Administrators found by listUser: one row per account, its id links to modifyUser. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="iduser"/><xsl:param name="name"/><xsl:param name="firstname"/><xsl:param name="role"/>
<xsl:param name="email"/><xsl:param name="state"/><xsl:param name="receivesemails"/>
<xsl:template match="ROWSET">
<table class="list">
<tr><th><xsl:value-of select="$iduser"/></th><th><xsl:value-of select="$name"/></th><th><xsl:value-of select="$firstname"/></th>
<th><xsl:value-of select="$role"/></th><th><xsl:value-of select="$email"/></th><th><xsl:value-of select="$state"/></th>
<th><xsl:value-of select="$receivesemails"/></th></tr>
<xsl:for-each select="ROW">
<tr><td><a href="SrvAdmin?action=modifyUser&amp;iduser={IDUSER}"><xsl:value-of select="IDUSER"/></a></td>
<td><xsl:value-of select="NAME"/></td><td><xsl:value-of select="FIRSTNAME"/></td><td><xsl:value-of select="ROLE"/></td>
<td><xsl:value-of select="EMAIL"/></td><td><xsl:value-of select="STATE"/></td><td><xsl:value-of select="RECEIVESEMAILS"/></td></tr>
</xsl:for-each>
</table>
</xsl:template>
</xsl:stylesheet>
