package svc.webAdmin.web.beans.crl;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import svc.common.modeles.db.Revoline;
import svc.webAdmin.web.beans.admin.BeanError;

/**
 * Bean pour la modification d'une lrc
 */
public class BeanModifyRevoline implements Serializable {
    
    private static Logger logger =
    Logger.getLogger(BeanModifyRevoline.class.getName());
    
    private java.lang.String idcertissuer = "";
    private java.lang.String idcrl = "";
    private java.lang.String certnum = "";
    private java.lang.String revodate = "";
    private java.lang.String reason = "";
    private Revoline revoline;
    
    public BeanModifyRevoline() {
        revoline = new Revoline();
    }
    
    public BeanModifyRevoline(HttpServletRequest request) {
        this();
        
        // Every field comes from the request, with a missing parameter becoming "".
        this.idcertissuer = getParam(request, "idcertissuer");
        this.idcrl = getParam(request, "idcrl");
        this.certnum = getParam(request, "certnum");
        this.revodate = getParam(request, "revodate");
        this.reason = getParam(request, "reason");
        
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
    
    
    /**
     * validate
     */
    public boolean validate (HttpServletRequest request){
        // Requires a "beanError" attribute in the session, or a bad id or revodate throws
        // NullPointerException at setError.
        BeanError error =
        (BeanError)request.getSession().getAttribute ("beanError");
        boolean ok = true;
        
        
        // On remplit le bean revoline
        try {
            // Both ids share one try: a bad one fails validation, so nothing is inserted.
            this.revoline.setIdcertissuer (Integer.parseInt (this.idcertissuer));
            this.revoline.setIdcrl (Integer.parseInt (this.idcrl));
        } catch (NumberFormatException nfe){
            logger.error ("ParseInt",nfe);
            error.setError ("Error.badFormatInteger");
            ok = false;
        }
        
        // certnum and reason are copied as text without any check.
        this.revoline.setCertnum (this.certnum);
        this.revoline.setReason (this.reason);
        
	try {
            // revodate is required: an empty or malformed value fails validation. The formatter is
            // created per call because SimpleDateFormat is not thread-safe, and it is lenient, so
            // out-of-range fields roll over.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	    this.revoline.setRevodate(new Timestamp(sdf.parse(this.revodate).getTime()));
	} catch (ParseException e) {
            logger.error("parse error : ", e);
            error.setError ("Error.badFormatDateDDMMYYYY_HHMMSS");
            ok = false;
	}
        return ok;
    }
    
    /**
     * Retourne le bean revoline
     */
    public Revoline getRevoline() {
        return this.revoline;
    }
    
    
    /**
     * Retourne la valeur certnum
     */
    public String getCertnum() {
        return this.certnum;
    }
    
    /**
     * Retourne la valeur idcertissuer
     */
    public String getIdcertissuer() {
        return this.idcertissuer;
    }
    
    
    /**
     * Retourne la valeur idcrl
     */
    public String getIdcrl() {
        return this.idcrl;
    }
    
    
    /**
     * Retourne la valeur reason
     */
    public String getReason() {
        return this.reason;
    }
    
    /**
     * Retourne la valeur revodate
     */
    public String getRevodate() {
        return this.revodate;
    }
    
    
    
    /**
     * Affecte la valeur certnum
     */
    public void setCertnum(String certnum) {
        this.certnum = certnum;
    }
    
    /**
     * Affecte la valeur idcertissuer
     */
    public void setIdcertissuer(String idcertissuer) {
        this.idcertissuer = idcertissuer;
    }
    
    /**
     * Affecte la valeur idcrl
     */
    public void setIdcrl(String idcrl) {
        this.idcrl = idcrl;
    }
    
    /**
     * Affecte la valeur reason
     */
    public void setReason(String reason) {
        this.reason = reason;
    }
    
    /**
     * Affecte la valeur revodate
     */
    public void setRevodate(String revodate) {
        this.revodate = revodate;
    }
    
    
}
