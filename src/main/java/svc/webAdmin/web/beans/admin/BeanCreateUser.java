/*
 * Holds the fields of a user-creation form. Identifier, name and first name go through
 * ValidationTools.mettreEnMajuscule and are trimmed both when set and when read. Email and
 * password are trimmed, while role, state and the received-mail flag are stored as given.
 */
package svc.webAdmin.web.beans.admin;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanCreateUser implements KeyRefObjects {

	private String idUser;
	private String role;
	private String name;
	private String firstName;
	private String email;
	private String etat;
	private String password;
	private String receivedMail;

	public String getIdUser() {
		return ValidationTools.mettreEnMajuscule(idUser).trim();
	}
	public void setIdUser(String idUser) {
		this.idUser = ValidationTools.mettreEnMajuscule(idUser).trim();
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	/**
	 * The trimming getters call trim on the field, so they need the matching setter to have run
	 * first with a non-null value.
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
	public String getName() {
		return ValidationTools.mettreEnMajuscule(name).trim();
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
	public void setName(String name) {
		this.name = ValidationTools.mettreEnMajuscule(name).trim();
	}
	public String getPassword() {
		return password.trim();
	}
	public void setPassword(String password) {
		this.password = password.trim();
	}
	public String getReceivedMail() {
		return receivedMail;
	}
	public void setReceivedMail(String receivedMail) {
		this.receivedMail = receivedMail;
	}
}
