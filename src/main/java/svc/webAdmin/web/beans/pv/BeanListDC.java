/*
 * Search bean holding an OID filter, a name filter, an oid and an XML result reader, all starting
 * non-null. The filters and oid are trimmed on set and get, and the name filter also passes
 * through ValidationTools.mettreEnMajuscule.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

import svc.common.environment.Environment;
import svc.webAdmin.tools.ValidationTools;

public class BeanListDC {
	//The first time, we create a dummy and empty XML file.
	private String searchDCOID = "";
	private String searchDCName = "";
	/**
	 * The placeholder reader lets getListDCXml return a readable document before any search has
	 * set one.
	 */
	private StringReader listDCXml = new StringReader("<empty />");
	private String oid = "";
	private String prefixeDC;
	

	public StringReader getListDCXml() {
		return listDCXml;
	}

	public String getSearchDCName() {
		return ValidationTools.mettreEnMajuscule(searchDCName).trim();
	}

	public String getSearchDCOID() {
		return searchDCOID.trim();
	}

	public void setListDCXml(StringReader reader) {
		listDCXml = reader;
	}

	public void setSearchDCName(String string) {
		searchDCName = ValidationTools.mettreEnMajuscule(string).trim();
	}

	public void setSearchDCOID(String string) {
		searchDCOID = string.trim();
	}

	public String getOid() {
		return oid.trim();
	}
	public void setOid(String oid) {
		this.oid = oid.trim();
	}

	public String getPrefixeDC() {
		// The value comes from Environment.getInstance().getOIDTrustDom() on each call, not from
		// the prefixeDC field.
		return Environment.getInstance().getOIDTrustDom();
	}
	public void setPrefixeDC(String prefixeDC) {
		this.prefixeDC = prefixeDC;
	}

}
