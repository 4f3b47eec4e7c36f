package svc.webAdmin.web.beans.crl;

import svc.common.modeles.db.Crl;

/**
 * Bean pour l'import d'une CRL
 */
public class BeanImportCrl {
    
    /**
     * idca starts as "" while dn stays null until setDn. crl is created in the constructor, so
     * getCrl is non-null unless setCrl(null) is called.
     */
    private java.lang.String idca = "";
    private java.lang.String dn;
    private Crl crl;
    
    public BeanImportCrl() {
        crl = new Crl();
    }
    
    
    /**
     * Retourne la CRL
     */
    public Crl getCrl() {
        return this.crl;
    }
    
    /**
     * Retourne la valeur idca
     */
    public String getIdca() {
        return this.idca;
    }
    
    /**
     * Affecte la CRL
     */
    public void setCrl(Crl crl) {
        this.crl = crl;
    }
    
    /**
     * Affecte la valeur idca
     */
    public void setIdca(String idca) {
        this.idca = idca;
    }
    
    /**
     * Getter for property dn.
     * @return Value of property dn.
     */
    public java.lang.String getDn() {
        return this.dn;
    }
    
    /**
     * Setter for property dn.
     * @param dn New value of property dn.
     */
    public void setDn(java.lang.String dn) {
        this.dn = dn;
    }
    
}
