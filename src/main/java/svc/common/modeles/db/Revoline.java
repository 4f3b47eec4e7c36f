/*
 * Plain holder for one revocation entry: the CRL it came from, the issuer id, the revoked serial
 * number as text, the reason and the revocation time. The fields mirror the columns that
 * CRLData.createRevoline gives each revoline_<idca> table.
 */
package svc.common.modeles.db;

import java.sql.Timestamp;

/**
 * A revocation line of a CRL.
 */
public class Revoline {

	private int idcertissuer;
	private int idcrl;
	private String certnum;
	private String reason;
	private Timestamp revodate;

	public int getIdcertissuer() {
		return idcertissuer;
	}

	public void setIdcertissuer(int idcertissuer) {
		this.idcertissuer = idcertissuer;
	}

	public int getIdcrl() {
		return idcrl;
	}

	public void setIdcrl(int idcrl) {
		this.idcrl = idcrl;
	}

	public String getCertnum() {
		return certnum;
	}

	public void setCertnum(String certnum) {
		this.certnum = certnum;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Timestamp getRevodate() {
		return revodate;
	}

	public void setRevodate(Timestamp revodate) {
		this.revodate = revodate;
	}

}
