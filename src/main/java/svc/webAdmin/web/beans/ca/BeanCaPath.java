package svc.webAdmin.web.beans.ca;

import java.util.Vector;

/**
 * Bean pour la gestion des chemins de certification
 *
 */
public class BeanCaPath {
    
    private java.lang.String searchCaDn = "";
    private java.lang.String searchCaStatus = "";
    /**
     * Starts as a zero-length array, so callers can iterate before any path is set.
     * setCapath(null) removes that guarantee.
     */
    private String [] capath = new String [0];
    /**
     * Has no initializer, so it stays null until setVecPath is called.
     */
    private Vector vecPath;
    
    
    /**
     * Retourne le tableau des chemins de certification
     */    
    public String[] getCapath() {
        return capath;
    }
    
    /**
     * Retourne la valeur de la variable de filtre searchCaDn
     */    
    public java.lang.String getSearchCaDn() {
        return searchCaDn;
    }
    
    /**
     * Retourne la valeur de la variable de filtre searchCaStatus
     */    
    public java.lang.String getSearchCaStatus() {
        return searchCaStatus;
    }
    
    /**
     * Affecte la valeur du tableau des chemins de certification
     */    
    public void setCapath(String[] capath) {
        this.capath = capath;
    }
    
    /**
     * Affecte la valeur de la variable de filtre searchCaDn
     */    
    public void setSearchCaDn(java.lang.String searchCaDn) {
        this.searchCaDn = searchCaDn;
    }
    
    /**
     * Affecte la valeur de la variable de filtre searchCaStatus
     */    
    public void setSearchCaStatus(java.lang.String searchCaStatus) {
        this.searchCaStatus = searchCaStatus;
    }
    
    
    	/**
	 * Retourne le vecteur contenant les chemins de certification
	 */
    public Vector getVecPath() {
        return vecPath;
    }
    
    
    	/**
	 * Affecte la valeur du vecteur contenant les chemins de certification
	 */
    public void setVecPath(Vector vecPath) {
        this.vecPath = vecPath;
    }
    
}
