/*
 * Bean holding a name, an idpv, a version, an XML reader and a string array. name and idpv start
 * empty, so their getters work before any set, while version starts null.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

import svc.webAdmin.tools.ValidationTools;

public class BeanLinkDCtoPV {
	private String name = "";
	private String idpv = "";
	private String version;
	private StringReader listDCtoPVXml = new StringReader("<empty />");
	private String[] listDc;
	
	

	public String getIdpv() {
		return idpv.trim();
	}

	public StringReader getListDCtoPVXml() {
		return listDCtoPVXml;
	}

	public String getName() {
		return ValidationTools.mettreEnMajuscule(name).trim();
	}

	public void setIdpv(String string) {
		idpv = string.trim();
	}

	public void setListDCtoPVXml(StringReader reader) {
		listDCtoPVXml = reader;
	}

	public void setName(String string) {
		name = ValidationTools.mettreEnMajuscule(string).trim();
	}

	public String getVersion() {
		// Throws NullPointerException until setVersion has run, and setVersion(null) throws too.
		return version.trim();
	}
	public void setVersion(String version){
		this.version=version.trim();
	}
	public String[] getListDc() {
		return listDc;
	}

	public void setListDc(String[] listDc) {
		this.listDc = listDc;
	}

}
