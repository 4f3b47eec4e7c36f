/*
 * Plain holder for the values of one CRL: the issuing CA's id, the URL it comes from, its version,
 * subject and type, and three times. The times are its publication, its announced next update and
 * the next poll. No method checks or derives anything, and each setter stores its argument as
 * given.
 */
package svc.common.modeles.db;

import java.sql.Timestamp;

/**
 * A CRL of a CA.
 */
public class Crl {

	private int idcrl;
	/**
	 * An int, so it reads 0 until set.
	 */
	private int issuerId;
	private int valext;
	private String url;
	private String version;
	private String subject;
	private String type;
	/**
	 * The three times are Timestamp objects and stay null until set, unlike the int fields, which
	 * default to 0.
	 */
	private Timestamp thisupdate;
	private Timestamp nextupdate;
	private Timestamp nextpoll;

	public int getIdcrl() {
		return idcrl;
	}

	public void setIdcrl(int idcrl) {
		this.idcrl = idcrl;
	}

	public int getIssuerId() {
		return issuerId;
	}

	public void setIssuerId(int issuerId) {
		this.issuerId = issuerId;
	}

	public int getValext() {
		return valext;
	}

	public void setValext(int valext) {
		this.valext = valext;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Timestamp getThisupdate() {
		return thisupdate;
	}

	public void setThisupdate(Timestamp thisupdate) {
		this.thisupdate = thisupdate;
	}

	public Timestamp getNextupdate() {
		return nextupdate;
	}

	public void setNextupdate(Timestamp nextupdate) {
		this.nextupdate = nextupdate;
	}

	public Timestamp getNextpoll() {
		return nextpoll;
	}

	public void setNextpoll(Timestamp nextpoll) {
		this.nextpoll = nextpoll;
	}

}
