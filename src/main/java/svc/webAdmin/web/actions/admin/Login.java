/*
 * Checks the form against the admin table and, on success, builds the session state that
 * SecureAction and the pages read. That state is beanInfo with the user and role, beanMessage in
 * the chosen language, and beanError bound to those messages. It implements Action directly
 * because no session exists yet when it runs.
 */
package svc.webAdmin.web.actions.admin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import svc.common.tools.DBSource;
import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.actions.Action;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.beans.admin.BeanError;
import svc.webAdmin.web.beans.admin.BeanInfo;
import svc.webAdmin.web.beans.admin.BeanMessage;

/**
 * Opens a session for an active administrator whose user id and password match, in the language
 * of the connection page that sent the form.
 */
public class Login implements Action {

	private static Logger logger = Logger.getLogger(Login.class.getName());

	public String processAction(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The id is upper-cased and trimmed before the lookup, so only an upper-case stored iduser
		// can match; a missing parameter becomes "".
		String iduser = ValidationTools.mettreEnMajuscule(request.getParameter("iduser")).trim();
		String password = request.getParameter("password");
		String language = request.getParameter("language");
		boolean english = "en".equals(language);
		String loginPage = english ? "/jsp/admin/connection.jsp" : "/jsp/admin/connexion.jsp";

		if (iduser.equals("") || password == null || password.equals("")) {
			request.setAttribute("badlogin", english ? "Please enter your user id and password." : "Veuillez saisir votre identifiant et votre mot de passe.");
			return loginPage;
		}

		String role = null;
		Connection con = DBSource.getBackOfficeConnection();
		try {
			// The database hashes the typed password with SHA2 at 256 bits and compares it with
			// the stored value. Only accounts in state 'A' match, so an inactive account gets the
			// same refusal as a wrong password.
			PreparedStatement ps = con.prepareStatement("SELECT role FROM admin WHERE iduser = ? AND password = SHA2(?, 256) AND state = 'A'");
			ps.setString(1, iduser);
			ps.setString(2, password);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				role = rs.getString(1);
			}
			rs.close();
			ps.close();
		} finally {
			con.close();
		}
		if (role == null) {
			logger.info("login refused for " + iduser);
			request.setAttribute("badlogin", english ? "Unknown user id, wrong password or inactive account." : "Identifiant inconnu, mot de passe erroné ou compte inactif.");
			return loginPage;
		}

		HttpSession session = request.getSession();
		BeanMessage beanMessage = new BeanMessage(english ? "en" : "fr");
		session.setAttribute("beanInfo", new BeanInfo(iduser, role));
		session.setAttribute("beanMessage", beanMessage);
		session.setAttribute("beanError", new BeanError(beanMessage));
		SecureAction.writeLog(iduser, "Connexion");
		// Role "C" gets the consultation index; every other role gets the full index.
		return role.equals("C") ? "/jsp/index/indexConsult.jsp" : "/jsp/index/index.jsp";
	}

}
