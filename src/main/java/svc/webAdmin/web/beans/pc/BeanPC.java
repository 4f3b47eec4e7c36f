/*
 * Bean that normalizes its input in the setters. idUser and name go through
 * ValidationTools.mettreEnMajuscule and are trimmed on both set and get. idvp and commentaire are
 * only trimmed, and ac is kept exactly as given.
 */
package svc.webAdmin.web.beans.pc;

import java.text.SimpleDateFormat;
import java.util.Date;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanPC implements KeyRefObjects {
	//Variables
	private String idvp;
	private String idUser;
	private String name = "";
	private String ac = "";
	private String commentaire;
	
	
	/*Constructor*/
	public BeanPC() {
		idvp = "";
	}
	

	/* JAVABEAN*/
	public String getIdUser() {
		return ValidationTools.mettreEnMajuscule(idUser).trim();
	}
	public void setIdUser(String newIduser) {
		idUser = ValidationTools.mettreEnMajuscule(newIduser).trim();
	}
	public String getAc() {
		return ac;
	}
	public String getCommentaire() {
		// commentaire starts null, so this throws NullPointerException until setCommentaire has
		// run; setCommentaire(null) throws as well.
		return (commentaire.trim());
	}
	public String getName() {
		return ValidationTools.mettreEnMajuscule(name).trim();
	}
	public void setAc(String newAc) {
		ac = newAc;
	}
	public void setCommentaire(String newsetCommentaire) {
		commentaire = (newsetCommentaire.trim());
	}
	public void setName(String newname) {
		name = ValidationTools.mettreEnMajuscule(newname).trim();
	}


	public String getDate() {
		Date date = new Date();
		// A new formatter is built on each call and gives the current day as two-digit
		// day/month/year; nothing is stored, so the value follows the clock.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
		return (sdf.format(date));
	}
	public String getIdvp() {
		return idvp.trim();
	}
	public void setIdvp(String newIdvp) {
		idvp = newIdvp.trim();
	}}
