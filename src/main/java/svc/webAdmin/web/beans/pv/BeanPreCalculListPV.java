package svc.webAdmin.web.beans.pv;

import java.io.StringReader;

import svc.webAdmin.web.metadata.KeyRefObjects;

/**
 * BeanPreCalculListPV est le bean permettant de stocker les informations relatives a une liste de PV 
 * sous la forme d'un fichier XML representant l'operation.
 * 
 */
public class BeanPreCalculListPV implements KeyRefObjects { 

	/**
	 * identifiant du PV
	 */
	private String idvp = "";

	/**
	 * identifiant de la chaine
	 */
	private String dc = "";
	
	/**
	 * chaine de caractere lisant un fichier stockant les PV
	 */
	private StringReader listPV = new StringReader("<empty />");
	
	/**
	 * table des PV a valider
	 */
	private String[] listIdPV = new String[0];
	
	public String getDc() {
		return dc;
	}
	
	public String getIdvp() {
		return idvp;
	}
	
	public void setDc(String dc) {
		this.dc = dc;
	}
	
	public void setIdvp(String idvp) {
		this.idvp = idvp;
	}

	/**
	 * @return the listPV
	 */
	public StringReader getListPV() {
		// Returns the same reader each time, and reading it moves its position, so a second
		// consumer only sees what the first left unread. Until set, this is a reader over "<empty
		// />".
		return listPV;
	}

	/**
	 * @param listPV the listPV to set
	 */
	public void setListPV(StringReader listPV) {
		this.listPV = listPV;
	}

	/**
	 * @return the listIdPV
	 */
	public String[] getListIdPV() {
		// Defaults to an empty array, so it is never null unless null is set.
		return listIdPV;
	}

	/**
	 * @param listIdPV the listIdPV to set
	 */
	public void setListIdPV(String[] listIdPV) {
		this.listIdPV = listIdPV;
	}

}
