/*
 * Carries one pending page message plus a table of per-field form errors, translating message keys
 * through an optional BeanMessage. Without a BeanMessage, setError leaves the message unchanged
 * and setFormError stores the raw key.
 */
package svc.webAdmin.web.beans.admin;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import svc.common.tools.XMLEncoder;
import svc.webAdmin.web.metadata.KeyRefObjects;


public class BeanError implements KeyRefObjects{

	private String errorMessage = "";

	private BeanMessage bm = null;

	private Hashtable errorTable = new Hashtable();

	public BeanError() {}

	public BeanError(HttpServletRequest request) {
		this();
		bm = (BeanMessage) request.getSession().getAttribute("beanMessage");
  }

	public BeanError(BeanMessage _bm) {
		this();
		bm = _bm;
  }

	/**
	 * If the lookup throws, for example on a key missing from the bundle, the key itself becomes
	 * the message.
	 */
	public void setError(String _messageKey) {
		try {
			if (bm != null) {
				this.errorMessage = bm.getMessage(_messageKey);
	  	}
		}
		catch (Exception e) { this.errorMessage = _messageKey; }
  }

	public void setError(String _messageKey, String _messageSup) {
		if (bm != null) {
			this.errorMessage = bm.getMessage(_messageKey) + _messageSup;
		}
  }


	/**
	 * Reading the message clears it, so each message is shown once and a second call returns "".
	 */
	public String getError() {
		String toRet = this.errorMessage;
		this.errorMessage = "";
		return toRet;
  }

	public void setFormError(String _errorKey, String _errorKeyMessage) {
		if (bm != null) {
			_errorKeyMessage = bm.getMessage(_errorKeyMessage);
	  }
		errorTable.put(_errorKey, _errorKeyMessage);
  }


	public String getFormError(String _errorKey) {
		return (String) errorTable.get(_errorKey);
  }

	public void setErrorMessage(String _er) {
		this.errorMessage = _er;
  }

	public void setErrorMessage(Exception _e) {
		this.errorMessage = XMLEncoder.utf2html(_e.getMessage());
  }
}
