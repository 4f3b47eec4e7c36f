package svc.webAdmin.web.beans.crl;

import java.util.Vector;

import svc.common.modeles.db.Ca;
import svc.common.modeles.db.Crl;
import svc.common.modeles.db.Revoline;

/**
 * Bean pour l'affichage de la liste des détails d'une lrc
 */
public class BeanListRevoline  {
    
    private Ca ca;
    private Crl crl;
    private Vector vector;
    
    
    public BeanListRevoline() {
        ca = new Ca();
        crl = new Crl();
        // There is no setVector. The list is filled by adding to the live vector returned by
        // getVector.
        vector = new Vector();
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
     * Retourne le vecteur
     */
    public Vector getVector() {
        return this.vector;
    }
    
    
    
    /**
     * Retourne le tableau des révocations
     */
    public Revoline[] getList() {
        // A snapshot sized exactly. Later additions to the vector do not appear in the returned
        // array, and elements that are not Revoline raise ArrayStoreException.
        Revoline tab[] = new Revoline[vector.size()];
        return (Revoline[]) vector.toArray(tab);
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
    
    
}
