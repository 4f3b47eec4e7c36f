package svc.webAdmin.web.beans.pv;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanDC implements KeyRefObjects {
	//Variables
	private String iod;
	private String nom;
	private String[] listAC;
	private String prefixeDC;
	

	/* JAVABEAN*/
	public String getIod() {
		// iod has no default, so this throws NullPointerException until setIod has run.
		return iod.trim();
	}
	public String[] getListAC() {
		return listAC;
	}
	public String getNom() {
		return ValidationTools.mettreEnMajuscule(nom).trim();
	}

	public void setIod(String newiod) {
		iod = newiod.trim();
	}
	/**
	 * The array is stored and returned as passed, so changes the caller makes to it show here.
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
