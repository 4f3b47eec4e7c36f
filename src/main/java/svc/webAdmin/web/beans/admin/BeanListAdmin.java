/*
 * Keeps the search criteria and the result list for the administrator list page. Role and state
 * criteria are trimmed. The name criterion, the selected name and the user id are passed through
 * ValidationTools.mettreEnMajuscule and trimmed on both set and get.
 */
package svc.webAdmin.web.beans.admin;

import java.io.StringReader;

import svc.webAdmin.tools.ValidationTools;

public class BeanListAdmin {
	
	private String searchAdminRole = "";
	private String searchAdminName = "";
	private String searchAdminState = "";
	/**
	 * Until a search result is set, the list holds the document "<empty />". A StringReader is
	 * consumed as it is read, so the same instance can be read through only once.
	 */
	private StringReader listAdminXml = new StringReader("<empty />");
	private String nameSelected;
	private String iduser;

	public String getSearchAdminRole() {
		return searchAdminRole.trim();
	}

	public void setSearchAdminRole(String searchAdminRole) {
		this.searchAdminRole = searchAdminRole.trim();
	}

	public String getSearchAdminState() {
		return searchAdminState.trim();
	}

	public void setSearchAdminState(String searchAdminState) {
		this.searchAdminState = searchAdminState.trim();
	}

	public StringReader getListAdminXml() {
		return listAdminXml;
	}

	public void setListAdminXml(StringReader listAdminXml) {
		this.listAdminXml = listAdminXml;
	}

	public String getSearchAdminName() {
		return ValidationTools.mettreEnMajuscule(searchAdminName).trim();
	}

	public void setSearchAdminName(String searchAdminName) {
		this.searchAdminName = ValidationTools.mettreEnMajuscule(searchAdminName).trim();
	}

	public String getNameSelected() {
		return ValidationTools.mettreEnMajuscule(nameSelected).trim();
	}

	public void setNameSelected(String nameSelected) {
		this.nameSelected = ValidationTools.mettreEnMajuscule(nameSelected).trim();
	}

	public String getIduser() {
		return ValidationTools.mettreEnMajuscule(iduser).trim();
	}

	public void setIduser(String iduser) {
		this.iduser = ValidationTools.mettreEnMajuscule(iduser).trim();
	}

}
