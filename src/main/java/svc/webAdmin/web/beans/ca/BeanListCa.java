package svc.webAdmin.web.beans.ca;

import java.io.StringReader;

/**
 * Bean pour l'affichage des listes de CA
 */
public class BeanListCa {
    
    private java.io.StringReader listCaXml;
    private java.lang.String searchCaDn = "";
    private java.lang.String searchCaStatus = "";
    /**
     * The checked CA entries. Null until setListCA is called, unlike the two filters, which start
     * as "".
     */
    private String [] listCA;
    private String idtrustdom;
    private String nameDC;
    
    
    
    public BeanListCa() {
        
        
        // Default document, so a page that reads before setListCaXml is called still gets
        // well-formed XML rather than null.
        listCaXml = new StringReader("<empty />");
        
    }
    
    /**
     * Retourne le flux XML de la liste de CA
     */
    public java.io.StringReader getListCaXml() {
        // Returns the same reader each time. A StringReader is consumed as it is read, so a second
        // read gets nothing until a new reader is set.
        return listCaXml;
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
     * Affecte le flux XML de la liste de CA
     */
    public void setListCaXml(java.io.StringReader listCaXml) {
        this.listCaXml = listCaXml;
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
     * Retourne le tableau des CA cochées
     */
    public String[] getListCA() {
        return listCA;
    }
    
    /**
     * Affecte le tableau des CA cochées
     */
    public void setListCA(String[] listCA) {
        this.listCA = listCA;
    }
    
    /**
     * Retourne l'identifiant du domaine des CA
     */
    public String getIdtrustdom() {
        return idtrustdom;
    }
    
    /**
     * Affecte l'identifiant du domaine des CA
     */
    public void setIdtrustdom(String idtrustdom) {
        this.idtrustdom = idtrustdom;
    }
    
    
    /**
     * Retourne le nom du domaine de certification
     */
    public String getNameDC() {
        return nameDC;
    }
    
    /**
     * Affecte le nom du domaine de certification
     */
    public void setNameDC(String nameDC) {
        this.nameDC = nameDC;
    }    
    
}
