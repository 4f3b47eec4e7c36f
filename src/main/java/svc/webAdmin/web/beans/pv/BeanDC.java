/*
 * Bean for an oid, a name, a string array and a prefix. oid and nom are trimmed on the way in and
 * out, and nom also passes through ValidationTools.mettreEnMajuscule.
 */
package svc.webAdmin.web.beans.pv;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanDC implements KeyRefObjects {
	//Variables
	private String oid;
	private String nom;
	private String[] listAC;
	private String prefixeDC;
	

	/* JAVABEAN*/
	public String getOid() {
		// oid has no default, so this throws NullPointerException until setOid has run.
		return oid.trim();
	}
	public String[] getListAC() {
		return listAC;
	}
	public String getNom() {
		return ValidationTools.mettreEnMajuscule(nom).trim();
	}

	public void setOid(String newOid) {
		oid = newOid.trim();
	}
	/**
	 * Stores the caller's array itself, so later changes to its elements show through getListAC.
	 */
	public void setListAC(String[] newListAC) {
		listAC = newListAC;
	}
	public void setNom(String newname) {
		nom = ValidationTools.mettreEnMajuscule(newname).trim();
	}

	public String getPrefixeDC() {
		return prefixeDC;
	}
	public void setPrefixeDC(String prefixeDC) {
		this.prefixeDC = prefixeDC;
	}
}
