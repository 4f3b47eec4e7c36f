/*
 * Checks the administrator account pages, run as ADMIN, who logs in before each test: listing with
 * filters, creating and modifying accounts. The seeded database holds five accounts. Each write is
 * checked in the admin and adminlog tables and through the page the servlet forwards to, with the
 * session's BeanError holding the message.
 */
package svc.webAdmin.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.admin.BeanCreateUser;
import svc.webAdmin.web.beans.admin.BeanListAdmin;
import svc.webAdmin.web.beans.admin.BeanModifyUser;

public class UserTest extends SvcTestCase {

	@Before
	public void loginAdmin() throws Exception {
		login("ADMIN");
	}

	/**
	 * Runs listUser and returns its XML; an empty field matches all, since ListUser turns it into
	 * the % wildcard.
	 */
	private String listUsers(String name, String role, String state) throws Exception {
		assertEquals("/jsp/admin/listAdmin.jsp", post("action", "listUser", "name", name, "role", role, "state", state).getForwardedUrl());
		return read(((BeanListAdmin) lastRequest.getAttribute("beanListAdmin")).getListAdminXml());
	}

	@Test
	public void searchAndListUsers() throws Exception {
		assertEquals("/jsp/admin/listAdmin.jsp", post("action", "searchUser").getForwardedUrl());
		String all = listUsers("", "", "");
		for (String id : new String[] { "ADMIN", "CAMGR", "VALIDATOR", "CONSULT", "OPERATOR" }) {
			assertTrue(all.contains("<IDUSER>" + id + "</IDUSER>"));
		}
		String byRole = listUsers("", "G", "");
		assertTrue(byRole.contains("<IDUSER>CAMGR</IDUSER>"));
		// Splitting on <ROW> yields one more piece than there are rows, so minus one is the row
		// count.
		assertEquals(1, byRole.split("<ROW>").length - 1);
		// The name is trimmed and upper-cased before % is appended, so " valid" becomes the prefix
		// pattern VALID% and matches VALIDATOR only.
		String byName = listUsers(" valid", "", "");
		assertTrue(byName.contains("<IDUSER>VALIDATOR</IDUSER>"));
		assertEquals(1, byName.split("<ROW>").length - 1);
		// The state filter is checked on an account made inactive just here.
		update("UPDATE admin SET state = 'I' WHERE iduser = 'CONSULT'");
		String inactive = listUsers("", "", "I");
		assertTrue(inactive.contains("<IDUSER>CONSULT</IDUSER>"));
		assertEquals(1, inactive.split("<ROW>").length - 1);
	}

	@Test
	public void createUserStoresTheAccountAndLogsIt() throws Exception {
		// Without fields, createUser only opens the form, and the count stays at the five seeded
		// accounts.
		assertEquals("/jsp/admin/createUser.jsp", post("action", "createUser").getForwardedUrl());
		assertEquals("5", queryOne("SELECT COUNT(*) FROM admin"));

		// The id is trimmed and upper-cased to NEWU; name and first name are upper-cased too, and
		// the password is stored as its SHA-256 hash.
		assertEquals("/jsp/admin/createUser.jsp", post("action", "createUser", "iduser", " newu ", "password", "newu", "role", "E",
				"name", "dupont", "firstname", "jean", "email", "jean@localhost", "state", "A", "receivesemails", "Y").getForwardedUrl());
		assertEquals(message("createUser.success"), error());
		assertEquals("E|DUPONT|JEAN|jean@localhost|A|Y", queryOne("SELECT CONCAT_WS('|', role, name, firstname, email, state, receivesemails)"
				+ " FROM admin WHERE iduser = 'NEWU' AND password = SHA2('newu', 256)"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE iduser = 'ADMIN' AND text LIKE '%NEWU%'"));
		session = new org.springframework.mock.web.MockHttpSession();
		// A fresh session logs in as NEWU with password newu, proving the stored account works.
		assertEquals("/jsp/index/index.jsp", login("NEWU").getForwardedUrl());
	}

	@Test
	public void createUserRefusesAnEmptyFieldOrATakenId() throws Exception {
		// An empty id is refused, and the form keeps the entered name, upper-cased.
		post("action", "createUser", "iduser", "", "password", "x", "role", "C", "name", "kept", "email", "", "state", "A");
		assertEquals(message("createUser.errorParam"), error());
		assertEquals("KEPT", ((BeanCreateUser) lastRequest.getAttribute("beanCreateUser")).getName());
		// A password of one space counts as empty.
		post("action", "createUser", "iduser", "other", "password", " ", "role", "C", "email", "", "state", "A");
		assertEquals(message("createUser.errorParam"), error());
		// A taken id given in lower case is refused without touching CAMGR's row, and the form
		// shows the id upper-cased.
		assertEquals("/jsp/admin/createUser.jsp", post("action", "createUser", "iduser", "camgr", "password", "x", "role", "C",
				"email", "", "state", "A").getForwardedUrl());
		assertEquals(message("createUser.errorExist"), error());
		assertEquals("CAMGR", ((BeanCreateUser) lastRequest.getAttribute("beanCreateUser")).getIdUser());
		assertEquals("G", queryOne("SELECT role FROM admin WHERE iduser = 'CAMGR'"));
		assertEquals("5", queryOne("SELECT COUNT(*) FROM admin"));
		// None of these refusals wrote an adminlog row whose text starts with Cr.
		assertEquals("0", queryOne("SELECT COUNT(*) FROM adminlog WHERE text LIKE 'Cr%'"));
	}

	@Test
	public void modifyUserLoadsThenSavesTheAccount() throws Exception {
		// With only iduser, modifyUser loads the account into the form and sets no message, so
		// error() returns the empty string.
		assertEquals("/jsp/admin/modifyUser.jsp", post("action", "modifyUser", "iduser", "CAMGR").getForwardedUrl());
		BeanModifyUser bean = (BeanModifyUser) lastRequest.getAttribute("beanModifyUser");
		assertEquals("CAMGR|G|GESTIONNAIRE|AC|camgr@localhost|A|N", bean.getIdUser() + "|" + bean.getRole() + "|" + bean.getName() + "|"
				+ bean.getFirstName() + "|" + bean.getEmail() + "|" + bean.getEtat() + "|" + bean.getReceivedMail());
		assertEquals("", error());

		// No password or receivesemails is sent, and the stored hash of camgr and the value N both
		// stay as they were.
		assertEquals("/jsp/admin/modifyUser.jsp", post("action", "modifyUser", "iduser", "CAMGR", "role", "R", "name", "martin",
				"firstname", "paul", "email", "paul@localhost", "state", "I").getForwardedUrl());
		assertEquals(message("modifyUser.success"), error());
		assertEquals("I", ((BeanModifyUser) lastRequest.getAttribute("beanModifyUser")).getEtat());
		assertEquals("R|MARTIN|PAUL|paul@localhost|I|N", queryOne("SELECT CONCAT_WS('|', role, name, firstname, email, state, receivesemails)"
				+ " FROM admin WHERE iduser = 'CAMGR' AND password = SHA2('camgr', 256)"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE iduser = 'ADMIN' AND text LIKE 'Modif%CAMGR%'"));
		session = new org.springframework.mock.web.MockHttpSession();
		// CAMGR is now state I, so its login is refused and no beanInfo is stored.
		login("CAMGR");
		assertNull(session.getAttribute("beanInfo"));
	}

}
