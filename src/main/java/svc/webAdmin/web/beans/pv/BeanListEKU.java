/*
 * Search bean with an OID filter, a name filter and an XML result reader. Both filters start empty
 * and are trimmed on set and get, and the name also passes through
 * ValidationTools.mettreEnMajuscule.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

import svc.webAdmin.tools.ValidationTools;

public class BeanListEKU{
	//The first time, we create a dummy and empty XML file.
	private String searchEKUOID = "";
	private String searchEKUName = "";
	/**
	 * Each bean gets its own placeholder reader.
	 */
	private StringReader listEKUXml = new StringReader("<empty />");
	

	public StringReader getListEKUXml() {
		return listEKUXml;
	}

	public String getSearchEKUName() {
		return ValidationTools.mettreEnMajuscule(searchEKUName).trim();
	}

	public String getSearchEKUOID() {
		return searchEKUOID.trim();
	}

	public void setListEKUXml(StringReader reader) {
		listEKUXml = reader;
	}

	public void setSearchEKUName(String string) {
		searchEKUName = ValidationTools.mettreEnMajuscule(string).trim();
	}

	public void setSearchEKUOID(String string) {
		searchEKUOID = string.trim();
	}

}
