/*
 * Holds the fields of a user-modification form, filled either one by one or from a table of user
 * values. Identifier, name and first name are passed through ValidationTools.mettreEnMajuscule and
 * trimmed. Role goes through mettreEnMajuscule without trimming, and email is trimmed. Language,
 * state and the received-mail flag are kept as given.
 */
package svc.webAdmin.web.beans.admin;

import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import svc.webAdmin.tools.ValidationTools;

public class BeanModifyUser implements Serializable {

	private String idUser;
	private String language;
	private String role;
	private String name;
	private String firstName;
	private String email;
	private String etat;
	private String receivedMail;
	/**
	 * Defaults to an empty table until setAllValUser replaces it, and the getter returns that same
	 * table instance.
	 */
	private Hashtable allValUser = new Hashtable();

	private String getParam(HttpServletRequest _request, String _key) {

		String value = _request.getParameter(_key);

		if (value == null) {
			return "";
		}
		else {
			return value;
		}
	}

	/**
	 * Keeps the table itself and copies its entries through the setters so they get the same
	 * treatment, reading the keys user, role, name, firstName, email, state and receivesemails;
	 * language is not taken from the table.
	 */
	public void setAllValUser(Hashtable hashtable) {
		this.allValUser = hashtable;
		this.setIdUser((String)hashtable.get("user"));
		this.setRole((String)hashtable.get("role"));
		this.setName((String)hashtable.get("name"));
		this.setFirstName((String)hashtable.get("firstName"));
		this.setEmail((String)hashtable.get("email"));
		this.setEtat((String)hashtable.get("state"));
		this.setReceivedMail((String)hashtable.get("receivesemails"));
	}


	public Hashtable getAllValUser() {
		return this.allValUser;
	}

	/**
	 * getEmail trims the stored value, so it needs setEmail to have run first with a non-null
	 * value.
	 */
	public String getEmail() {
		return email.trim();
	}

	public String getEtat() {
		return etat;
	}

	public String getFirstName() {
		return ValidationTools.mettreEnMajuscule(firstName).trim();
	}

	public String getIdUser() {
		return ValidationTools.mettreEnMajuscule(idUser).trim();
	}

	public String getLanguage() {
		return language;
	}

	public String getName() {
		return ValidationTools.mettreEnMajuscule(name).trim();
	}

	public String getRole() {
		return role;
	}

	public void setEmail(String email) {
		this.email = email.trim();
	}

	public void setEtat(String etat) {
		this.etat = etat;
	}

	public void setFirstName(String firstName) {
		this.firstName = ValidationTools.mettreEnMajuscule(firstName).trim();
	}

	public void setIdUser(String idUser) {
		this.idUser = ValidationTools.mettreEnMajuscule(idUser).trim();
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setName(String name) {
		this.name = ValidationTools.mettreEnMajuscule(name).trim();
	}

	public void setRole(String role) {
		this.role = ValidationTools.mettreEnMajuscule(role);
	}

	public String getReceivedMail() {
		return receivedMail;
	}

	public void setReceivedMail(String receivedMail) {
		this.receivedMail = receivedMail;
	}

}
