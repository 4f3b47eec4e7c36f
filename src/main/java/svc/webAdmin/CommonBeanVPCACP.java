/*
 * Carries one link between a validation policy, a CA and a certificate policy, passed between the
 * admin pages and the services. The posting constructor reads the three ids from the request, and
 * the setters fill the five choice lists of the creation form. The ids stay as text, trimmed, and
 * are empty rather than null when a parameter is missing.
 */
package svc.webAdmin;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * The form of a link between a validation policy, a CA and a certificate policy, with the
 * choice lists of the creation form.
 */
public class CommonBeanVPCACP {

	private String validationPolicy = "";

	private String idca = "";

	private String oidcp = "";

	private String changeUserID = "";

	/**
	 * Each list starts empty, so a page built from a bean whose setters were never called shows
	 * empty choices rather than failing on null.
	 */
	private Vector listIdca = new Vector();

	private Vector listDnca = new Vector();

	private Vector validationPoliciesId = new Vector();

	private Vector validationPoliciesName = new Vector();

	private Vector listOidcp = new Vector();

	/** An empty form (for the pages). */
	public CommonBeanVPCACP() {
	}

	/** The link as posted: parameters idvp, idca and oidpc. */
	public CommonBeanVPCACP(HttpServletRequest request) {
		// The form posts the validation policy as idvp and the certificate policy as oidpc. They
		// land in the fields validationPolicy and oidcp.
		validationPolicy = CommonBeanPC.param(request, "idvp");
		idca = CommonBeanPC.param(request, "idca");
		oidcp = CommonBeanPC.param(request, "oidpc");
	}

	public String getValidationPolicy() {
		return validationPolicy;
	}

	public String getIdca() {
		return idca;
	}

	public String getOidcp() {
		return oidcp;
	}

	public String getChangeUserID() {
		return changeUserID;
	}

	public void setChangeUserID(String changeUserID) {
		this.changeUserID = changeUserID;
	}

	/**
	 * The list is stored as given, not copied, and a null argument replaces the empty default.
	 */
	public void setListIdca(Vector listIdca) {
		this.listIdca = listIdca;
	}

	public Vector getListIdca() {
		return listIdca;
	}

	public void setListDnca(Vector listDnca) {
		this.listDnca = listDnca;
	}

	public Vector getListDnca() {
		return listDnca;
	}

	public void setValidationPoliciesId(Vector ids) {
		validationPoliciesId = ids;
	}

	public Vector getValidationPoliciesId() {
		return validationPoliciesId;
	}

	public void setValidationPoliciesName(Vector names) {
		validationPoliciesName = names;
	}

	public Vector getValidationPoliciesName() {
		return validationPoliciesName;
	}

	public void setListOidcp(Vector listOidcp) {
		this.listOidcp = listOidcp;
	}

	public Vector getListOidcp() {
		return listOidcp;
	}

	public String toString() {
		return "pv=" + validationPolicy + ", ca=" + idca + ", pc=" + oidcp + ", changeUserID=" + changeUserID;
	}

}
