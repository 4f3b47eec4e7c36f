/*
 * Holds the user id and date criteria for the log search, both empty by default and stored
 * untouched, plus the result XML as a reader that starts on "<empty />".
 */
package svc.webAdmin.web.beans.admin;

import java.io.StringReader;

public class BeanListLog {

	private StringReader listLogXml = new StringReader("<empty />");
	private String searchIdUser = "";
	private String searchDate = "";

	public StringReader getListLogXml() {
		return listLogXml;
	}

	public String getSearchDate() {
		return searchDate;
	}

	public String getSearchIdUser() {
		return searchIdUser;
	}

	public void setListLogXml(StringReader listLogXml) {
		this.listLogXml = listLogXml;
	}

	public void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}

	public void setSearchIdUser(String searchIdUser) {
		this.searchIdUser = searchIdUser;
	}

}
