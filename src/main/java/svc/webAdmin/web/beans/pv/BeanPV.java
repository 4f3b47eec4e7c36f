/*
 * Bean carrying idvp, idUser, name, the vercer/valrev/vercac strings, ac, a comment, unknown, a
 * path length constraint, an EKU list as an XML reader and as an array, and a version. idUser and
 * name pass through ValidationTools.mettreEnMajuscule and are trimmed. commentaire,
 * pathLengthConstraint and idvp are only trimmed. Every other value is stored and returned as
 * given.
 */
package svc.webAdmin.web.beans.pv;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanPV implements KeyRefObjects{
	//Variables
	private String idvp;
	private String idUser;
	private String name;
	private String vercer;
	private String valrev;
	private String vercac;
	private String ac;
	private String commentaire;
	private String unknown;
	private String pathLengthConstraint;
	/**
	 * Each instance gets its own placeholder reader; once read it is at its end and must be
	 * replaced before another read.
	 */
	private StringReader listEKUXml=new StringReader("<empty />");
	private String[] listEku;
	private String version;
	
	
	/*Constructor*/
	public BeanPV() {
		// Only name and ac get starting values; every other String field starts null, so the
		// trimming getters throw until their setters run.
		name = "";
		ac="";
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
		return (commentaire.trim());
	}
	public String getName() {
		return ValidationTools.mettreEnMajuscule(name).trim();
	}
	public String getPathLengthConstraint() {
		return (pathLengthConstraint.trim());
	}
	public String getUnknown() {
		return unknown;
	}
	public String getValrev(){
		return valrev;
	}
	public String getVercac() {
		return vercac;
	}
	
	public String getVercer() {
		return vercer;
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
	public void setPathLengthConstraint(String newPathLengthConstraint) {
		pathLengthConstraint = (newPathLengthConstraint.trim());
	}
	public void setUnknown(String newsetUnknown) {
		unknown = newsetUnknown;
	}
	public void setValrev(String newsetValrev) {
		valrev = newsetValrev;
	}
	public void setVercac(String newsetVercac) {
		vercac = newsetVercac;
	}

	public void setVercer(String newsetVercer) {
		vercer = newsetVercer;
	}
	
	public StringReader getListEKUXml() {
		return listEKUXml;
	}
	public void setListEKUXml(StringReader newlisteku) {
		listEKUXml = newlisteku;
	}
	public String getDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
		// Returns the current day as dd/MM/yy on each call. The formatter is built per call, so no
		// instance is shared between threads.
		return (sdf.format(date));
	}
	public String getVersion(){
		return version;
	}
	public void setVersion(String version){
		// Stored untrimmed, unlike BeanModifyPV.setVersion, so null is accepted and surrounding
		// spaces are kept.
		this.version = version;
	}
	
	public String getIdvp() {
		return idvp.trim();
	}
	public void setIdvp(String newIdvp) {
		idvp = newIdvp.trim();
	}
	
	public String[] getListEku() {
		return listEku;
	}

	public void setListEku(String[] listEku) {
		// Keeps the caller's array, so later changes to it are visible through getListEku.
		this.listEku = listEku;
	}
	
	
	
}
