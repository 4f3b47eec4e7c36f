/*
 * Checks login through the servlet. A good login stores BeanInfo and BeanError in the session,
 * writes one adminlog row and forwards to the home page of the user's role. Wrong passwords, empty
 * ids, inactive accounts, unknown or missing actions and actions sent before a login all end on
 * the connection page, mostly with a badlogin request attribute.
 */
package svc.webAdmin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.admin.BeanInfo;
import svc.webAdmin.web.beans.admin.BeanMessage;

public class LoginTest extends SvcTestCase {

	@Test
	public void loginOpensTheHomeOfTheRoleWithTheSessionBeans() throws Exception {
		assertEquals("/jsp/index/index.jsp", login("CAMGR").getForwardedUrl());
		BeanInfo info = (BeanInfo) session.getAttribute("beanInfo");
		assertEquals("CAMGR", info.getIdUser());
		// CAMGR's seeded role is G, whose home is index.jsp.
		assertEquals("G", info.getRole());
		assertNotNull(session.getAttribute("beanError"));
		// The database is rebuilt before each test, so this is the row of the login above alone.
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE iduser = 'CAMGR'"));

		// A fresh session, so the second login starts without CAMGR's beans.
		session = new org.springframework.mock.web.MockHttpSession();
		// A lower-case id logs in, and language en makes BeanMessage English.
		assertEquals("/jsp/index/indexConsult.jsp", post("action", "login", "iduser", "consult", "password", "consult", "language", "en").getForwardedUrl());
		assertEquals("English", ((BeanMessage) session.getAttribute("beanMessage")).getLanguage());
	}

	@Test
	public void refusedLoginsGoBackToTheirConnectionPage() throws Exception {
		// The connection page follows the language: fr gives connexion.jsp, en gives
		// connection.jsp.
		assertEquals("/jsp/admin/connexion.jsp", post("action", "login", "iduser", "ADMIN", "password", "wrong", "language", "fr").getForwardedUrl());
		assertNotNull(lastRequest.getAttribute("badlogin"));
		assertEquals("/jsp/admin/connection.jsp", post("action", "login", "iduser", "", "password", "admin", "language", "en").getForwardedUrl());
		assertNotNull(lastRequest.getAttribute("badlogin"));
		update("UPDATE admin SET state = 'I' WHERE iduser = 'ADMIN'");
		assertEquals("/jsp/admin/connexion.jsp", login("ADMIN").getForwardedUrl());
		assertNotNull(lastRequest.getAttribute("badlogin"));
		assertNull(session.getAttribute("beanInfo"));
	}

	@Test
	public void unknownMissingAndUnloggedActionsEndOnTheConnectionPage() throws Exception {
		assertEquals("/jsp/admin/connexion.jsp", post("action", "noSuchAction").getForwardedUrl());
		assertNotNull(lastRequest.getAttribute("badlogin"));
		// No action parameter at all, and a known action sent before any login, both end on the
		// connection page.
		assertEquals("/jsp/admin/connexion.jsp", post().getForwardedUrl());
		assertEquals("/jsp/admin/connexion.jsp", post("action", "listCa").getForwardedUrl());
		assertNotNull(lastRequest.getAttribute("badlogin"));
	}

}
