package svc.webAdmin.web.beans.ca;

/**
 * Bean pour la création de CA CRL Issuer
 */
public class BeanCreateCrlIssuer extends BeanCreateCa  {
    
    /**
     * Stays 0 until setIdca is called. The inherited policies vector starts empty through super().
     */
    private int idca = 0;
    
    public BeanCreateCrlIssuer() {
        
        super();
        
    }
    
    
    /**
     * Affecte la valeur de l'identifiant de la CA 
     */
    public void setIdca(int idca) {
        this.idca = idca;
    }
    
    /**
     * Retourne la valeur de l'identifiant de la CA
     */
    public int getIdca() {
        return idca;
    }
    
    
    
}
