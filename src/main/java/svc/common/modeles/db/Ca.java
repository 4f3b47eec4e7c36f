package svc.common.modeles.db;

import java.util.Date;

/**
 * A stored CA.
 */
public class Ca {

	public int getIdca() {
		throw new UnsupportedOperationException("[B1]");
	}

	public String getDn() {
		throw new UnsupportedOperationException("[B1]");
	}

	public String getStatus() {
		throw new UnsupportedOperationException("[B1]");
	}

	public String getTrustable() {
		throw new UnsupportedOperationException("[B1]");
	}

	public String getLarstatus() {
		throw new UnsupportedOperationException("[B1]");
	}

	public Date getLarLastUpdate() {
		throw new UnsupportedOperationException("[B1]");
	}

	public int getIdpol() {
		throw new UnsupportedOperationException("[B1]");
	}

	public String getOidPC() {
		throw new UnsupportedOperationException("[B1]");
	}

	public String getDefaultCertOidPC() {
		throw new UnsupportedOperationException("[B1]");
	}

	public boolean isRoot() {
		throw new UnsupportedOperationException("[B1]");
	}

	public Date getBeginDate() {
		throw new UnsupportedOperationException("[B1]");
	}

	public Date getEndDate() {
		throw new UnsupportedOperationException("[B1]");
	}

	public boolean isCrlIssuer() {
		throw new UnsupportedOperationException("[B1]");
	}

}
