package svc.webAdmin.web.beans.crl;

import java.io.StringReader;

import svc.common.modeles.db.Ca;

/**
 * Bean pour l'affichage des listes de CRL
 */
public class BeanListCrl {
    
    private java.io.StringReader listCrlXml;
    /**
     * A non-null default CA and an "<empty />" reader let a page render before anything is set.
     * The reader can be read only once.
     */
    private Ca ca = new Ca();
    
    
    public BeanListCrl() {
        
        
        listCrlXml = new StringReader("<empty />");
        
    }
    
    /**
     * Retourne la CA
     */
    public Ca getCa() {
        return this.ca;
    }
    
    
    /**
     * Retourne le flux XML de la liste de CRL
     */
    public java.io.StringReader getListCrlXml() {
        return listCrlXml;
    }
    
    /**
     * Affecte la CA
     */
    public void setCa(Ca ca) {
        this.ca = ca;
    }
    
    
    /**
     * Affecte le flux XML de la liste de CRL
     */
    public void setListCrlXml(java.io.StringReader listCrlXml) {
        this.listCrlXml = listCrlXml;
    }
    
    
}
