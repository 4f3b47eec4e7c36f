/*
 * Plain holder for one row of table ca, filled by AdminCaService.readCa and read by the admin and
 * path-building code. It does no checks of its own, and every setter stores its argument as given.
 */
package svc.common.modeles.db;

import java.util.Date;

/**
 * A stored CA and its certificate.
 */
public class Ca {

	private int idca;
	private String dn;
	/**
	 * A text code for the CA's state. The shown code writes N on insert, T on activation and E
	 * when the CA is put in error.
	 */
	private String status;
	/**
	 * A text flag that putCaInError sets to N.
	 */
	private String trustable;
	private String larstatus;
	private Date larLastUpdate;
	private int idpol;
	/**
	 * Stored as an empty string rather than null when putCa receives no oid.
	 */
	private String oidPC;
	private String defaultCertOidPC;
	/**
	 * True only when the isroot column is exactly Y. putCa writes Y when the certificate's subject
	 * equals its issuer and its own key verifies its signature.
	 */
	private boolean root;
	/**
	 * Copied from the certificate's notBefore by putCa, just as endDate comes from notAfter.
	 */
	private Date beginDate;
	private Date endDate;
	/**
	 * True when iscrlissuer is Y, which associateCRLissuer sets on the CA named as issuer.
	 */
	private boolean crlIssuer;
	/**
	 * The DER bytes as putCa stored them. The getter and setter hand over this very array, so
	 * changing it from outside changes this object.
	 */
	private byte[] cert;

	public int getIdca() {
		return idca;
	}

	public void setIdca(int idca) {
		this.idca = idca;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTrustable() {
		return trustable;
	}

	public void setTrustable(String trustable) {
		this.trustable = trustable;
	}

	public String getLarstatus() {
		return larstatus;
	}

	public void setLarstatus(String larstatus) {
		this.larstatus = larstatus;
	}

	public Date getLarLastUpdate() {
		return larLastUpdate;
	}

	public void setLarLastUpdate(Date larLastUpdate) {
		this.larLastUpdate = larLastUpdate;
	}

	public int getIdpol() {
		return idpol;
	}

	public void setIdpol(int idpol) {
		this.idpol = idpol;
	}

	public String getOidPC() {
		return oidPC;
	}

	public void setOidPC(String oidPC) {
		this.oidPC = oidPC;
	}

	public String getDefaultCertOidPC() {
		return defaultCertOidPC;
	}

	public void setDefaultCertOidPC(String defaultCertOidPC) {
		this.defaultCertOidPC = defaultCertOidPC;
	}

	public boolean isRoot() {
		return root;
	}

	public void setRoot(boolean root) {
		this.root = root;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public boolean isCrlIssuer() {
		return crlIssuer;
	}

	public void setCrlIssuer(boolean crlIssuer) {
		this.crlIssuer = crlIssuer;
	}

	public byte[] getCert() {
		return cert;
	}

	public void setCert(byte[] cert) {
		this.cert = cert;
	}

}
