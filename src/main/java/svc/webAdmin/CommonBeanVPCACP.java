package svc.webAdmin;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * The form of a link between a validation policy, a CA and a certificate policy.
 */
public class CommonBeanVPCACP {

	public CommonBeanVPCACP(HttpServletRequest request) {
		throw new UnsupportedOperationException("[F]");
	}

	public String getValidationPolicy() {
		throw new UnsupportedOperationException("[F]");
	}

	public String getIdca() {
		throw new UnsupportedOperationException("[F]");
	}

	public String getOidcp() {
		throw new UnsupportedOperationException("[F]");
	}

	public void setChangeUserID(String changeUserID) {
		throw new UnsupportedOperationException("[F]");
	}

	public void setListIdca(Vector listIdca) {
		throw new UnsupportedOperationException("[F]");
	}

	public Vector getListIdca() {
		throw new UnsupportedOperationException("[F]");
	}

	public void setListDnca(Vector listDnca) {
		throw new UnsupportedOperationException("[F]");
	}

	public void setValidationPoliciesId(Vector ids) {
		throw new UnsupportedOperationException("[F]");
	}

	public Vector getValidationPoliciesId() {
		throw new UnsupportedOperationException("[F]");
	}

	public void setValidationPoliciesName(Vector names) {
		throw new UnsupportedOperationException("[F]");
	}

	public void setListOidcp(Vector listOidcp) {
		throw new UnsupportedOperationException("[F]");
	}

	public Vector getListOidcp() {
		throw new UnsupportedOperationException("[F]");
	}

	public String toString() {
		throw new UnsupportedOperationException("[F]");
	}

}
