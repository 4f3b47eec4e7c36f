/*
 * Carries one policy's fields as form strings between a request and a Policy object. The request
 * constructor reads each parameter, using an empty string when it is missing. validate then parses
 * those strings into the held Policy and reports whether the numeric ones parsed. setPolicy works
 * the other way, filling the strings from an existing Policy. The bean also holds a Vector of
 * Valdom entries, which it returns as an array.
 */
package svc.webAdmin.web.beans.ca;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import svc.common.modeles.db.Policy;
import svc.common.modeles.db.Valdom;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.beans.admin.BeanError;

/**
 * Bean pour la modification d'une police
 */
public class BeanModifyPolicy implements Serializable {
    
    /**
     * Every string field starts empty, so validate on a bean built with the default constructor
     * fails when it parses iddom.
     */
    private String idpol = "";
    private String iddom = "";
    private String lib = "";
    private String pkix = "";
    private String validity = "";
    private String pollinterval = "";
    private Policy policy;
    private Vector allValdom = new Vector();
    
    /**
     * Gives validate a Policy to fill even when setPolicy is never called.
     */
    public BeanModifyPolicy() {
        policy = new Policy();
    }
    
    /**
     * permet d'optenir un paramètre de la request sans avoir de NPE
     **/
    private String getParam (HttpServletRequest request, String name){
        String str = request.getParameter (name);
        if (str == null){
            str = "";
        }
        return str;
    }
    
    
    public BeanModifyPolicy(HttpServletRequest request) {
        
        this();
        this.idpol = getParam (request, "idpol");
        this.iddom = getParam (request, "iddom");
        this.lib = getParam (request, "lib");
        // After this constructor pkix is never empty: a missing or empty parameter becomes N.
        this.pkix =  getParam (request, "pkix");
        if (pkix.equals ("")){
            this.pkix = "N";
        }
        this.validity =  getParam (request, "validity");
        this.pollinterval =  getParam (request, "pollinterval");
    }
    
    /**
     * validate
     */
    public boolean validate (HttpServletRequest request){
        BeanError error =
        (BeanError)request.getSession().getAttribute ("beanError");
        boolean ok = true;
        // A non-numeric or empty idpol is ignored here: the policy keeps its previous idpol and
        // validation does not fail.
        try {
            this.policy.setIdpol (Integer.parseInt (this.idpol));
        } catch (NumberFormatException e){
        }
        
        // The three parses share one try, so the first bad value skips the rest and leaves those
        // policy fields as they were; for example, iddom "abc" leaves validity and pollinterval
        // unset and returns false.
        try {
            this.policy.setIddom (Integer.parseInt(this.iddom));
            this.policy.setValidity (Integer.parseInt(this.validity));
            this.policy.setPollinterval (Integer.parseInt(this.pollinterval));
        } catch (NumberFormatException e){
            ok = false;
        }
        // pkix and lib are copied whatever the parse outcome. lib goes in as stored, so a value
        // read by the request constructor skips the mettreEnMajuscule call that setLib and getLib
        // make.
        this.policy.setPkix(this.pkix);
        this.policy.setLib(this.lib);
        return ok;
    }
    
    /**
     * Affecte la policy
     */
    public void setPolicy(Policy policy) {
        // Keeps the given instance, so a later validate writes its parsed values into that same
        // object; the string copies let the form show the current values.
        this.policy = policy;
        this.idpol   = String.valueOf(policy.getIdpol());
        this.iddom   = String.valueOf(policy.getIddom());
        this.lib     = policy.getLib();
        this.pkix    = policy.getPkix();
        this.validity = String.valueOf(policy.getValidity());
        this.pollinterval = String.valueOf(policy.getPollinterval());
    }
    
    /**
     * Affecte le vecteur de tous les domaines de confiance
     */
    public void setAllValdom (Vector vec) {
        this.allValdom = vec;
    }
    
    
    /**
     * Retourne le valeur allValdom
     **/
    public Valdom[] getAllValdom () {
        // Sizing the array to the vector lets toArray fill it in place. A vector that was never
        // set gives an empty array, and an element that is not a Valdom throws
        // ArrayStoreException.
        Valdom vld[] = new Valdom [allValdom.size ()];
        return (Valdom[]) allValdom.toArray (vld);
    }
    
    
    /**
     * Retourne le valeur iddom
     */
    public String getIddom() {
        return this.iddom;
    }
    
    /**
     * Retourne le valeur idpol
     */
    public String getIdpol() {
        return this.idpol;
    }
    
    
    /**
     * Retourne le valeur lib
     */
    public String getLib() {
        // Every read passes the stored lib through ValidationTools.mettreEnMajuscule.
        return ValidationTools.mettreEnMajuscule (this.lib);
    }
    
    /**
     * Retourne le valeur pkix
     */
    public String getPkix() {
        return this.pkix;
    }
    
    /**
     * Retourne la policy
     */
    public Policy getPolicy() {
        return this.policy;
    }
    
    /**
     * Retourne le valeur pollinterval
     */
    public String getPollinterval() {
        return this.pollinterval;
    }
    
    /**
     * Retourne le valeur validity
     */
    public String getValidity() {
        return this.validity;
    }
    
    /**
     * Affecte la valeur iddom
     */
    public void setIddom(String iddom) {
        this.iddom = iddom;
    }
    
    /**
     * Affecte la valeur idpol
     */
    public void setIdpol(String idpol) {
        this.idpol = idpol;
    }
    
    
    /**
     * Affecte la valeur lib
     */
    public void setLib(String newLib) {
        this.lib = ValidationTools.mettreEnMajuscule (newLib);
    }
    
    /**
     * Affecte la valeur pkix
     */
    public void setPkix(String pkix) {
        this.pkix = pkix;
    }
    
    /**
     * Affecte la valeur pollinterval
     */
    public void setPollinterval(String pollinterval) {
        this.pollinterval = pollinterval;
    }
    
    /**
     * Affecte la valeur validity
     */
    public void setValidity(String validity) {
        this.validity = validity;
    }
    
    
    
}
