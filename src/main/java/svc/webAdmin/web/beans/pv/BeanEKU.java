package svc.webAdmin.web.beans.pv;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanEKU implements KeyRefObjects {
	//Variables
	private String oid;
	private String nom;
	private String prefixeEKU;
	

	/* JAVABEAN*/
	public String getOid() {
		// oid and prefixeEKU have no default, and their getters and setters all trim, so each
		// throws NullPointerException on null.
		return oid.trim();
	}

	public String getNom() {
		return ValidationTools.mettreEnMajuscule(nom).trim();
	}

	public void setOid(String newOid) {
		oid = newOid.trim();
	}

	public void setNom(String newname) {
		nom = ValidationTools.mettreEnMajuscule(newname).trim();
	}

	public String getPrefixeEKU() {
		return prefixeEKU.trim();
	}
	public void setPrefixeEKU(String prefixeEKU){
		this.prefixeEKU=prefixeEKU.trim();
	}

	
	
	
}
