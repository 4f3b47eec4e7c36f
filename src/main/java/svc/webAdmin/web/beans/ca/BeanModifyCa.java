package svc.webAdmin.web.beans.ca;

import java.io.Serializable;
import java.util.Vector;

import svc.common.modeles.db.Policy;

/**
 * Bean pour la modification d'une CA
 */
public class BeanModifyCa implements Serializable {
    
    private Vector policies;
    
    
    private String idpol;
    private String idca;
    /**
     * root and crlIssuer default to false.
     */
    private boolean root;
    /**
     * These three start as "", while the other String fields stay null until set.
     */
    private String status = "";
    private String trustable = "";
    private String larstatus = "";

    /**
     * Exposed as bean property oidPC (setOidPC/getOidPC), not oidpc, so pages and forms must use
     * oidPC.
     */
    private String oidpc;
    /**
     * Exposed as bean property defaultCertOidPC, not dftcertoidpc.
     */
    private String dftcertoidpc;
    /**
     * Dates are kept as text. Nothing in this bean parses or checks them.
     */
    private String beginDate;
    private String endDate;
    private String dn;
    private boolean crlIssuer;
    
    public BeanModifyCa() {
        
        // Starts empty, so getPolicies returns a zero-length array. setPolicies(null) makes
        // getPolicies throw NullPointerException.
        policies = new Vector (0);
        
    }
    
    
    /**
     * Affecte la valeur du vecteur contenant les policies 
     */
    public void setPolicies(Vector policies) {
        this.policies = policies;
    }
    
    
    public Policy[] getPolicies() {
        
        // Sized exactly, so toArray fills it. Every element must be a Policy or
        // ArrayStoreException is thrown.
        Policy ps[] = new Policy[policies.size()];
        return (Policy[]) policies.toArray(ps);
    }
    
    public String getLarstatus() {
        return larstatus;
    }
    
    public String getStatus() {
        return status;
    }
    
    public String getTrustable() {
        return trustable;
    }
    
    public void setLarstatus(String larstatus) {
        this.larstatus = larstatus;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setTrustable(String trustable) {
        this.trustable = trustable;
    }
    
    /**
     * Retourne l'id de la policie 
     */
    public String getIdpol() {
        return idpol;
    }
    
    /**
     * Affecte la valeur de l'id de la policie
     */
    public void setIdpol(String idpol) {
        this.idpol = idpol;
    }
    
    /**
     * Retourne le booleen pour dire si la CA est root ou pas
     */
    public boolean isRoot() {
        return root;
    }
    
    /**
     * Affecte la valeur du booleen pour dire si la CA est root ou pas
     */
    
    public void setRoot(boolean root) {
        this.root = root;
    }
    
    /**
     * Retourne l'id de la CA 
     */
    public String getIdca() {
        return idca;
    }
    
    /**
     * Affecte la valeur de l'id de la CA
     */
    public void setIdca(String idca) {
        this.idca = idca;
    }
    
    /**
     * Affecte la valeur oid du PC de la CA
     */
    public void setOidPC(String oidpc) {
        this.oidpc = oidpc;
    }
    
    /**
     * Affecte la valeur oid du PC par défaut des certificats de la CA
     */
    public void setDefaultCertOidPC(String dftcertoidpc) {
        this.dftcertoidpc = dftcertoidpc;
    }
    
    /**
     * Retourne l'oid du PC par défaut des certificats de la CA
     */
    public String getDefaultCertOidPC() {
        return dftcertoidpc;
    }
    
    /**
     * Retourne l'oid du PC de la CA
     */
    public String getOidPC() {
        return oidpc;
    }
    
    
    public String getBeginDate() {
        return beginDate;
    }
    
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }
    
    /**
     * Getter for property endDate.
     * @return Value of property endDate.
     */
    public java.lang.String getEndDate() {
        return this.endDate;
    }
    
    /**
     * Setter for property endDate.
     * @param endDate New value of property endDate.
     */
    public void setEndDate(java.lang.String endDate) {
        this.endDate = endDate;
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
    
    /**
     * Getter for property crlIssuer.
     * @return Value of property crlIssuer.
     */
    public boolean isCrlIssuer() {
        return this.crlIssuer;
    }
    
    /**
     * Setter for property crlIssuer.
     * @param crlIssuer New value of property crlIssuer.
     */
    public void setCrlIssuer(boolean crlIssuer) {
        this.crlIssuer = crlIssuer;
    }
    
}
