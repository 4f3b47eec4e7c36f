/*
 * Search bean holding active and valid filters, an oid, a name and an XML result reader. All of
 * its string fields start empty and are trimmed on set and get, and the name also passes through
 * ValidationTools.mettreEnMajuscule.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

import svc.common.environment.Environment;
import svc.webAdmin.tools.ValidationTools;

public class BeanListPV{
	//The first time, we create a dummy and empty XML file.
	private String searchPVActive = "";
	private String searchPVValide = "";
	private StringReader listPVXml = new StringReader("<empty />");
	private String oid = "";
	private String nom = "";
	private String prefixePV;


	public StringReader getListPVXml() {
		return listPVXml;
	}

	public String getNom() {
		return ValidationTools.mettreEnMajuscule(nom).trim();
	}

	public String getOid() {
		return oid.trim();
	}

	public String getSearchPVActive() {
		return searchPVActive.trim();
	}

	public String getSearchPVValide() {
		return searchPVValide.trim();
	}

	public void setListPVXml(StringReader reader) {
		listPVXml = reader;
	}

	public void setNom(String string) {
		nom = ValidationTools.mettreEnMajuscule(string).trim();
	}

	public void setOid(String string) {
		oid = string.trim();
	}

	public void setSearchPVActive(String string) {
		// Trimming here rejects null with NullPointerException, as the other trimming setters in
		// this bean do.
		searchPVActive = string.trim();
	}

	public void setSearchPVValide(String string) {
		searchPVValide = string.trim();
	}

	
	public String getPrefixePV() {
		// The value comes from Environment.getInstance().getOidPV() on every call, not from the
		// prefixePV field.
		return Environment.getInstance().getOidPV();
	}
	public void setPrefixePV(String prefixePV) {
		this.prefixePV = prefixePV;
	}

}
