/*
 * Bean holding a name, an oid, a version and an XML reader. name and oid start empty and are
 * trimmed, and name also passes through ValidationTools.mettreEnMajuscule.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

import svc.webAdmin.tools.ValidationTools;

public class BeanLinkDefaultPVtoDC{
	private String name = "";
	private String oid = "";
	private String version;
	private StringReader listPVtoDCXml = new StringReader("<empty />");

	public String getOid() {
		return oid.trim();
	}

	public String getName() {
		return ValidationTools.mettreEnMajuscule(name).trim();
	}

	public void setOid(String string) {
		oid = string.trim();
	}

	public void setName(String string) {
		name = ValidationTools.mettreEnMajuscule(string).trim();
	}

	public String getVersion(){
		// version starts null, so this throws NullPointerException until setVersion has run.
		return version.trim();
	}
	public void setVersion(String version){
		this.version=version.trim();
	}
	
	public StringReader getListPVtoDCXml(){
		return listPVtoDCXml;
	}
	public void setListPVtoDCXml(StringReader listPVtoDCXml){
		this.listPVtoDCXml=listPVtoDCXml;
	}
}
