package svc.webAdmin.web.beans.pv;

import svc.webAdmin.web.metadata.KeyRefObjects;

/**
 * BeanPreCalcul est le bean permettant de stocker les informations symbolisant 
 * le resultat du pre-calcul d'un PV sur une chaine de certificats.
 * 
 */
public class BeanPreCalcul implements KeyRefObjects { 

	/**
	 * identifiant du PV
	 */
	private String idvp = "";
	
	/**
	 * identifiant de la chaine
	 */
	private String dc = "";

	/**
	 * nom de la chaine
	 */	
	private String name;
	
	/**
	 * liste des certificats de la chaine
	 */	
	private String[] listDC;
	
	/**
	 * fichier de reponse
	 */		
	private String fileAC = "";

	/**
	 * identifiant du trust domaine
	 */			
	private String idtrustdom;
	
	/**
	 * Unlike idvp, dc and fileAC, which start as empty strings, this field and name, idtrustdom,
	 * listDC and xmlReponse stay null until their setter is called.
	 */
	private String version;
	
	/**
	 * reponse convertie au format web
	 */
	private String xmlReponse;
	
  /**
   * Returns the stored array itself, so changes made to it by the caller show up in this bean.
   */
  public String[] getListDC() {
    return listDC;
  }

  /**
   * Keeps the caller's array reference rather than a copy; null is accepted.
   */
  public void setListDC(String[] listDC) {
    this.listDC = listDC;
  }

	public String getDc() {
		return dc;
	}

	public String getFileAC() {
		return fileAC;
	}

	public String getIdvp() {
		return idvp;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public void setFileAC(String fileAC) {
		this.fileAC = fileAC;
	}

	public void setIdvp(String idvp) {
		this.idvp = idvp;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdtrustdom() {
		return idtrustdom;
	}

	public void setIdtrustdom(String idtrustdom) {
		this.idtrustdom = idtrustdom;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * @return the xmlReponse
	 */
	public String getXmlReponse() {
		return xmlReponse;
	}

	/**
	 * @param xmlReponse the xmlReponse to set
	 */
	public void setXmlReponse(String xmlReponse) {
		this.xmlReponse = xmlReponse;
	}

}
