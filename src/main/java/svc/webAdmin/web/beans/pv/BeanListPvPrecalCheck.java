/*
 * Bean that pairs an XML reader with three plain strings: idtrustdom, trustdomName and vaisactive.
 * No value is trimmed or checked.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

public class BeanListPvPrecalCheck {
	/**
	 * The field name differs from the accessor names, and bean-property tools go by the accessors,
	 * so this is seen as the property listPvPrecalCheck.
	 */
	private StringReader listXml = new StringReader("<empty />");
	private String idtrustdom;
	private String trustdomName;
	private String vaisactive;

	public StringReader getListPvPrecalCheck(){
		return listXml;
	}
	public void setListPvPrecalCheck(StringReader listXml){
		this.listXml=listXml;
	}

	public String getIdtrustdom() {
		return idtrustdom;
	}

	public void setIdtrustdom(String domaine) {
		this.idtrustdom = domaine;
	}

	public String getTrustdomName() {
		return trustdomName;
	}

	public void setTrustdomName(String trustdomName) {
		this.trustdomName = trustdomName;
	}

	public String getVaisactive() {
		return vaisactive;
	}

	public void setVaisactive(String vaisactive) {
		this.vaisactive = vaisactive;
	}



}
