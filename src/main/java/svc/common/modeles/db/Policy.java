/*
 * Plain holder for one row of table policy: its id, its validation domain's id, a label, a pkix
 * value, a validity and a poll interval. AdminCaService.readPolicy fills it, and modifyPolicy and
 * createPolicy write it back.
 */
package svc.common.modeles.db;

/**
 * A CA policy of a validation domain.
 */
public class Policy {

	/**
	 * Generated by the database on insert. createPolicy ignores this field and returns the new
	 * key.
	 */
	private int idpol;
	private int iddom;
	private int validity;
	private int pollinterval;
	private String lib;
	private String pkix;

	public int getIdpol() {
		return idpol;
	}

	public void setIdpol(int idpol) {
		this.idpol = idpol;
	}

	public int getIddom() {
		return iddom;
	}

	public void setIddom(int iddom) {
		this.iddom = iddom;
	}

	public int getValidity() {
		return validity;
	}

	public void setValidity(int validity) {
		this.validity = validity;
	}

	public int getPollinterval() {
		return pollinterval;
	}

	public void setPollinterval(int pollinterval) {
		this.pollinterval = pollinterval;
	}

	public String getLib() {
		return lib;
	}

	public void setLib(String lib) {
		this.lib = lib;
	}

	public String getPkix() {
		return pkix;
	}

	public void setPkix(String pkix) {
		this.pkix = pkix;
	}

}
