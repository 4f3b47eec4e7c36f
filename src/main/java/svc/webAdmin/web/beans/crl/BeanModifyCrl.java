/*
 * Carries one CRL's fields as form strings between a request and a Crl object. The request
 * constructor reads each field, using an empty string when it is missing, and turns a missing
 * checkUrl into N. validate parses the ids, dates and valext into the held Crl, query-encodes the
 * URL and, if asked, checks it with NetManager, recording failures on the session's BeanError.
 * setCrl runs the reverse path, formatting the Crl's timestamps and decoding its URL back into
 * strings. It uses the same date pattern that validate parses, so values round-trip through the
 * form.
 */
package svc.webAdmin.web.beans.crl;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.apache.log4j.Logger;

import svc.common.modeles.db.Crl;
import svc.common.tools.NetManager;
import svc.webAdmin.web.beans.admin.BeanError;

/**
 * Bean pour la modification d'une CRL
 */
public class BeanModifyCrl implements Serializable {
	
	private static Logger logger = Logger.getLogger(BeanModifyCrl.class);
	
	/**
	 * idca and dn are filled only through their setters; neither the request constructor nor
	 * validate touches them.
	 */
	private java.lang.String idca = "";
	private java.lang.String dn = "";
	
	private java.lang.String idcrlissuer = "";
	private java.lang.String idcrl = "";
	private java.lang.String url = "";
	private java.lang.String version = "";
	private java.lang.String subject = "";
	private java.lang.String type = "";
	private java.lang.String thisupdate = "";
	private java.lang.String nextupdate = "";
	private java.lang.String nextpoll = "";
	private java.lang.String valext = "";
	
	private Crl crl;
	/**
	 * A value of Y, in any case, makes validate require NetManager to accept the encoded URL
	 * before storing it; any other value stores the URL unchecked.
	 */
	private java.lang.String checkUrl = "";
	
	/**
	 * Builds an empty Crl for validate to fill; with this constructor checkUrl stays empty, which
	 * validate treats the same as N.
	 */
	public BeanModifyCrl() {
		crl = new Crl();
	}
	
	public BeanModifyCrl(HttpServletRequest request) {
		this();
		
		// Each field comes through getParam, so an absent parameter arrives as an empty string;
		// validate then fails on it or, for dates, skips it.
		this.idcrlissuer = getParam(request, "idcrlissuer");
		this.idcrl = getParam(request, "idcrl");
		this.url = getParam(request, "url");
		this.checkUrl = getParam(request, "checkUrl");
		if (this.checkUrl.equals(""))
			this.checkUrl = "N";
		this.version = getParam(request, "version");
		this.subject = getParam(request, "subject");
		this.type = getParam(request, "type");
		this.thisupdate = getParam(request, "thisupdate");
		this.nextupdate = getParam(request, "nextupdate");
		this.nextpoll = getParam(request, "nextpoll");
		this.valext = getParam(request, "valext");
		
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
	public boolean validate(HttpServletRequest request) {
		
		// Requires a beanError attribute in the session, because every failing check except idcrl
		// calls setError on it.
		BeanError error = (BeanError) request.getSession()
		.getAttribute("beanError");
		boolean ok = true;
		// A bad or empty idcrl is logged and becomes 0 without failing validation.
		try {
			this.crl.setIdcrl(Integer.parseInt(this.idcrl));
		} catch (NumberFormatException e) {
			logger.info("setIdcrl failure", e);
			this.crl.setIdcrl(0);
		}
		
		try {
			this.crl.setIssuerId(Integer.parseInt(this.idcrlissuer));
		} catch (NumberFormatException e) {
			logger.info("setIssuerId failure", e);
			error.setError("Format non valide");
			ok = false;
		}
                
                // If encoding throws, escapedUrl stays null, and that null is what the next steps
                // check or store.
                String escapedUrl = null;
                try {
		    escapedUrl = URIUtil.encodeQuery(this.url);
                } catch (URIException ex) {
                    logger.info("escapeUrl failure for url : " + this.url, ex);
                }
                // The check runs on the encoded form, so the URL that NetManager sees is the one
                // saved in the Crl.
                if (this.checkUrl.equalsIgnoreCase("Y")) {
                    if (NetManager.isValid(escapedUrl))
                        this.crl.setUrl(escapedUrl);
                    else {
                        logger.error("NetManager rejects URL value :" + escapedUrl);
                        error.setError("Error.badUrl");
                        ok = false;
                    }
                } else {
                    this.crl.setUrl(escapedUrl);
                }
                    
		this.crl.setVersion(this.version);
		this.crl.setSubject(this.subject);
		this.crl.setType(this.type);
		// Empty date strings are skipped and keep whatever timestamp the Crl already holds. The
		// three parses share one try, so the first bad date skips the later ones. SimpleDateFormat
		// is lenient by default, so out-of-range parts roll over instead of failing.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			if (!this.thisupdate.equals(""))
				this.crl.setThisupdate(new Timestamp(
				sdf.parse(this.thisupdate).getTime()));
			if (!this.nextupdate.equals(""))
				this.crl.setNextupdate(new Timestamp(
				sdf.parse(this.nextupdate).getTime()));
			if (!this.nextpoll.equals(""))
				this.crl.setNextpoll(new Timestamp(
				sdf.parse(this.nextpoll).getTime()));
		} catch (ParseException e) {
			logger.error("crl date problem", e);
			error.setError("Error.badFormatDateDDMMYYYY_HHMMSS");
			ok = false;
		}
		
		// An empty valext fails here, unlike empty dates, so the form must always send it.
		try {
			this.crl.setValext(Integer.parseInt(this.valext));
		} catch (NumberFormatException e) {
			logger.error("setValext failure", e);
			error.setError("Format non valide");
			ok = false;
		}
		
		return ok;
	}
	
	/**
	 * Retourne le dn de la CA
	 */
	public String getDn() {
		return this.dn;
	}
	
	/**
	 * Affecte la valeur du dn
	 */
	public void setDn(String dn) {
		this.dn = dn;
	}
	
	/**
	 * Retourne la CRL
	 */
	public Crl getCrl() {
		return this.crl;
	}
	
	/**
	 * Affecte la CRL
	 */
	public void setCrl(Crl crl) {
		this.crl = crl;
		// Uses the same pattern as validate, so a value shown here parses back unchanged; a null
		// timestamp leaves the previous string in place.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		if (crl.getThisupdate() != null)
			this.thisupdate = sdf.format(crl.getThisupdate());
		if (crl.getNextupdate() != null)
			this.nextupdate = sdf.format(crl.getNextupdate());
		if (crl.getNextpoll() != null)
			this.nextpoll = sdf.format(crl.getNextpoll());
		this.idcrlissuer = String.valueOf(crl.getIssuerId());
		this.idcrl = String.valueOf(crl.getIdcrl());
                // Decoding reverses the encodeQuery step in validate so the form shows a readable
                // URL; on failure it logs and url keeps its previous value.
                try {
		    this.url = URIUtil.decode(crl.getUrl());
                } catch (URIException ex) {
                    logger.info("URIUtil.decode failure for '" + crl.getUrl() + "'", ex);
                }
		this.version = crl.getVersion();
		this.subject = crl.getSubject();
		this.type = crl.getType();
		this.valext = String.valueOf(crl.getValext());
		
	}
	
	/**
	 * Retourne la valeur idcrl
	 */
	public String getIdcrl() {
		return this.idcrl;
	}
	/**
	 * Retourne la valeur idcrlissuer
	 */
	public String getIdcrlissuer() {
		return this.idcrlissuer;
	}
	
	/**
	 * Retourne la valeur nextpoll
	 */
	public String getNextpoll() {
		return this.nextpoll;
	}
	
	/**
	 * Retourne la valeur nextupdate
	 */
	public String getNextupdate() {
		return this.nextupdate;
	}
	
	/**
	 * Retourne la valeur subject
	 */
	public String getSubject() {
		return this.subject;
	}
	
	/**
	 * Retourne la valeur thisupdate
	 */
	public String getThisupdate() {
	    return this.thisupdate;
	}
	
	/**
	 * Retourne la valeur type
	 */
	public String getType() {
		return this.type;
	}
	
	/**
	 * Retourne la valeur URL
	 */
	public String getUrl() {
		return this.url;
	}
	
	
	/**
	 * Retourne la valeur version
	 */
	public String getVersion() {
		return this.version;
	}
	
	/**
	 * Affecte la valeur idcrl
	 */
	public void setIdcrl(String idcrl) {
		this.idcrl = idcrl;
	}
	
	/**
	 * Affecte la valeur idcrlissuer
	 */
	public void setIdcrlissuer(String idcrlissuer) {
		this.idcrlissuer = idcrlissuer;
	}
	
	/**
	 * Affecte la valeur nextpoll
	 */
	public void setNextpoll(String nextpoll) {
		this.nextpoll = nextpoll;
	}
	
	/**
	 * Affecte la valeur nextupdate
	 */
	public void setNextupdate(String nextupdate) {
		this.nextupdate = nextupdate;
	}
	
	
	/**
	 * Affecte la valeur subject
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	/**
	 * Affecte la valeur thisupdate
	 */
	public void setThisupdate(String thisupdate) {
		this.thisupdate = thisupdate;
	}
	
	/**
	 * Affecte la valeur type
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Affecte la valeur url
	 */
	public void setUrl(String url) {
		// A URL set here is stored raw; validate encodes it only when it copies it into the Crl.
		this.url = url;
	}
	
	/**
	 * Affecte la valeur version
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	

	/**
	 * Retourne la valeur idca
	 */
	public String getIdca() {
		return this.idca;
	}
	
  	/**
  	 * Affecte la valeur idca
  	 */
	public void setIdca(String idca) {
		this.idca = idca;
	}
	
	/**
	 * Retourne la valeur valext
	 */
	public String getValext() {
		return this.valext;
	}
	
	/**
	 * Affecte la valeur valext
	 */
	public void setValext(String valext) {
		this.valext = valext;
	}
	
}
