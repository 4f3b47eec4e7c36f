/*
 * Guards actions behind the session's beanInfo attribute, which Login stores: processAction checks
 * it and only then calls the subclass's process, so process may assume a logged-in user. The class
 * also reads the session's error bean and writes audit rows into adminlog.
 */
package svc.webAdmin.web.actions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import svc.common.tools.DBSource;
import svc.webAdmin.web.beans.admin.BeanError;
import svc.webAdmin.web.beans.admin.BeanInfo;

/**
 * An action that runs only for a logged-in session; any other request goes back to the
 * connection page.
 */
public abstract class SecureAction implements Action {

	public abstract String process(HttpServletRequest request, HttpServletResponse response) throws Exception;

	public String processAction(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Without beanInfo the French connection page is returned whatever language was used
		// before, and process is never called.
		if (getBeanInfo(request) == null) {
			request.setAttribute("badlogin", "Votre session n'est pas ouverte.<br> Veuillez vous connecter");
			return "/jsp/admin/connexion.jsp";
		}
		return process(request, response);
	}

	public BeanError getBeanError(HttpServletRequest request) {
		return (BeanError) request.getSession().getAttribute("beanError");
	}

	public BeanInfo getBeanInfo(HttpServletRequest request) {
		return (BeanInfo) request.getSession().getAttribute("beanInfo");
	}

	/**
	 * Writes one row of the audit log for the logged-in user.
	 */
	public void createDataBaseLog(HttpServletRequest request, String text) throws Exception {
		// Only call this after processAction's check has passed, since getBeanInfo returns null
		// when no session bean is stored.
		writeLog(getBeanInfo(request).getIdUser(), text);
	}

	/**
	 * Static so that Login, which is not a SecureAction, can write its connection row; the
	 * timestamp comes from the application server's clock, not the database's.
	 */
	public static void writeLog(String iduser, String text) throws Exception {
		Connection con = DBSource.getBackOfficeConnection();
		try {
			PreparedStatement ps = con.prepareStatement("INSERT INTO adminlog (iduser, logdate, text) VALUES (?, ?, ?)");
			ps.setString(1, iduser);
			ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			ps.setString(3, text);
			ps.executeUpdate();
			ps.close();
		} finally {
			con.close();
		}
	}

}
