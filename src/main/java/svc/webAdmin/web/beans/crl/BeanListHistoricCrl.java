package svc.webAdmin.web.beans.crl;

import java.io.StringReader;

import svc.common.modeles.db.Ca;
import svc.common.modeles.db.Crl;

/**
 * Bean pour l'affichage des listes de CRL historique
 */
public class BeanListHistoricCrl {
    
    private java.io.StringReader listHistoricCrlXml;
    private Ca ca;
    private Crl crl;
    private Ca crlissuer;
    /**
     * Exposed as bean properties searchBegindate and searchEnddate, not begindate and enddate.
     * Both start as "".
     */
    private java.lang.String begindate = "";
    private java.lang.String enddate = "";
    
    
    
    
    public BeanListHistoricCrl() {
        
        // All objects start non-null, so page expressions on ca, crl or crlissuer do not meet null
        // before the setters run.
        ca = new Ca();
        crl = new Crl();
        crlissuer = new Ca();
        listHistoricCrlXml = new StringReader("<empty />");
        
    }
    
    /**
     * Retourne la CA
     */
    public Ca getCa() {
        return this.ca;
    }
    
    /**
     * Retourne la CRL
     */
    public Crl getCrl() {
        return this.crl;
    }
    
    /**
     * Retourne la CA CRL Issuer
     */
    public Ca getCrlissuer() {
        return this.crlissuer;
    }  
    
    
    /**
     * Retourne le flux XML de la liste de CRL historiques
     */
    public java.io.StringReader getListHistoricCrlXml() {
        // Returns the same reader on each call. Once read, it is exhausted until a new one is set.
        return listHistoricCrlXml;
    }
    
    
    /**
     * Affecte la CA
     */
    public void setCa(Ca ca) {
        this.ca = ca;
    }
    
    /**
     * Affecte la CRL
     */
    public void setCrl(Crl crl) {
        this.crl = crl;
    }
    
    /**
     * Affecte la CA CRL Issuer
     */
    public void setCrlissuer(Ca crlissuer) {
        this.crlissuer = crlissuer;
    }
    /**
     * Affecte le flux XML de la liste de CRL historiques
     */
    public void setListHistoricCrlXml(java.io.StringReader listHistoricCrlXml) {
        this.listHistoricCrlXml = listHistoricCrlXml;
    }
    
    /**
     * Retourne la valeur de la variable de filtre searchBegindate
     */
    public java.lang.String getSearchBegindate() {
        return this.begindate;
    }
    
    /**
     * Getter for property enddate.
     * @return Value of property enddate.
     */
    public java.lang.String getSearchEnddate() {
        return this.enddate;
    }
    
    /**
     * Affecte la valeur de la variable de filtre searchBegindate
     */
    public void setSearchBegindate(java.lang.String begindate) {
        this.begindate = begindate;
    }
    
    /**
     * Setter for property enddate.
     * @param enddate New value of property enddate.
     */
    public void setSearchEnddate(java.lang.String enddate) {
        this.enddate = enddate;
    }
    
}
