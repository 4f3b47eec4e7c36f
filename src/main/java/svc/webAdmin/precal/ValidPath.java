package svc.webAdmin.precal;

import java.io.Serializable;

/**
 * One element of a precalculated certification path: the PV version and trust domain it is
 * computed for, its rank (0 the certificate, then its issuers up to the root), the idca of the
 * stored CA (null for a certificate that is not one) and its DN.
 */
public class ValidPath implements Serializable {

	private final String idvp, version, idtrustdom, dnobject;
	private final int rank;
	private final Integer idca;

	public ValidPath(String idvp, String version, String idtrustdom, int rank, Integer idca, String dnobject) {
		this.idvp = idvp;
		this.version = version;
		this.idtrustdom = idtrustdom;
		this.rank = rank;
		this.idca = idca;
		this.dnobject = dnobject;
	}

	public String getIdvp() {
		return idvp;
	}

	public String getVersion() {
		return version;
	}

	public String getIdtrustdom() {
		return idtrustdom;
	}

	public int getRank() {
		return rank;
	}

	public Integer getIdca() {
		return idca;
	}

	public String getDnobject() {
		return dnobject;
	}

}
