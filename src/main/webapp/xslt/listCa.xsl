<?xml version="1.0" encoding="UTF-8"?>
<!-- Rows of the CA list (XsqlRequest.listCa), each linking to the actions on that CA;
     search: a URL whose query holds the search fields dn and status; l*: the link labels -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes"/>
<xsl:param name="search"/>
<xsl:param name="lModify"/><xsl:param name="lActivate"/><xsl:param name="lError"/><xsl:param name="lDelete"/>
<xsl:param name="lCrl"/><xsl:param name="lLdap"/><xsl:param name="lPath"/><xsl:param name="lCrlIssuer"/>
<xsl:template match="/"><xsl:apply-templates select="ROWSET/ROW"/></xsl:template>
<xsl:template match="ROW">
<xsl:variable name="id" select="concat('&amp;idca=', IDCA)"/>
<xsl:variable name="s" select="concat($id, '&amp;', substring-after($search, '?'))"/>
<tr>
<td><a href="SrvAdmin?action=viewAC{$id}"><xsl:value-of select="DN"/></a></td>
<td><xsl:value-of select="STATUS"/></td><td><xsl:value-of select="TRUSTABLE"/></td><td><xsl:value-of select="LARSTATUS"/></td>
<td><xsl:value-of select="ISROOT"/></td><td><xsl:value-of select="ISCRLISSUER"/></td><td><xsl:value-of select="LIB"/></td>
<td><xsl:value-of select="BEGINDATE"/></td><td><xsl:value-of select="ENDDATE"/></td>
<td>
<a href="SrvAdmin?action=modifyAC{$id}"><xsl:value-of select="$lModify"/></a> |
<a href="SrvAdmin?action=activateCa{$s}"><xsl:value-of select="$lActivate"/></a> |
<a><xsl:attribute name="href">SrvAdmin?action=putCaInError<xsl:value-of select="$id"/>&amp;dn=<xsl:call-template name="enc"><xsl:with-param name="t" select="DN"/></xsl:call-template></xsl:attribute><xsl:value-of select="$lError"/></a> |
<a href="SrvAdmin?action=deleteCa{$s}"><xsl:value-of select="$lDelete"/></a> |
<a href="SrvAdmin?action=listCrl{$id}"><xsl:value-of select="$lCrl"/></a> |
<a href="SrvAdmin?action=addCaLdap{$s}"><xsl:value-of select="$lLdap"/></a> |
<a href="SrvAdmin?action=caPath{$s}"><xsl:value-of select="$lPath"/></a> |
<a href="SrvAdmin?action=createCrlIssuer{$id}"><xsl:value-of select="$lCrlIssuer"/></a>
</td>
</tr>
</xsl:template>
<!-- t with the characters that would end or change a query value escaped -->
<xsl:template name="enc"><xsl:param name="t"/>
<xsl:if test="$t != ''">
<xsl:variable name="c" select="substring($t, 1, 1)"/>
<xsl:choose>
<xsl:when test="$c = '%'">%25</xsl:when><xsl:when test="$c = '&amp;'">%26</xsl:when>
<xsl:when test="$c = '+'">%2B</xsl:when><xsl:when test="$c = '#'">%23</xsl:when>
<xsl:otherwise><xsl:value-of select="$c"/></xsl:otherwise>
</xsl:choose>
<xsl:call-template name="enc"><xsl:with-param name="t" select="substring($t, 2)"/></xsl:call-template>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
