package svc.webAdmin.web.beans.admin;

import java.io.Serializable;

/**
 * The logged-in administrator, kept in the session under "beanInfo".
 */
public class BeanInfo implements Serializable {

	private String idUser;
	private String role;

	public BeanInfo(String idUser, String role) {
		this.idUser = idUser;
		this.role = role;
	}

	public String getIdUser() {
		return idUser;
	}

	public String getRole() {
		return role;
	}

}
