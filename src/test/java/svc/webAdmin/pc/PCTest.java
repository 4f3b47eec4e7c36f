/*
 * Tests the PC actions newPC, createPC, listPC, getPC, updatePC and deletePC, mostly as OPERATOR.
 * Each success is checked in the pc table, including the user and date of the change. It is also
 * checked in adminlog, where one line holds the action name followed by PC=<oid>. A refused create
 * forwards to the menu of the logged-in role, menu4 for OPERATOR and menu2 for VALIDATOR. The
 * delete test also calls process directly on DeletePC and DeleteVPCACP objects with a built
 * request.
 */
package svc.webAdmin.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import svc.webAdmin.CommonBeanPC;
import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.actions.SecureAction;
import svc.webAdmin.web.actions.pc.DeletePC;
import svc.webAdmin.web.actions.pc.DeleteVPCACP;
import svc.webAdmin.web.beans.pc.BeanListPC;

public class PCTest extends SvcTestCase {

	@Before
	public void operator() throws Exception {
		login("OPERATOR");
	}

	private String createPC(String oid, String name) throws Exception {
		// Every PC created here gets the category PRISv2.
		return post("action", "createPC", "oidpc", oid, "name", name, "category", "PRISv2").getForwardedUrl();
	}

	@Test
	public void newPCOpensTheFormAndCreatePCStoresIt() throws Exception {
		assertEquals("/jsp/pc/createPC.jsp", post("action", "newPC").getForwardedUrl());
		assertEquals("/jsp/pc/listPC.jsp", createPC("1.2.250.1", "PC UN"));
		assertEquals(message("createPC.success"), error());
		// changeuserid holds the logged-in user, and changedate must be set.
		assertEquals("PC UN|PRISv2|OPERATOR", queryOne("SELECT CONCAT_WS('|', name, category, changeuserid) FROM pc WHERE oidpc = '1.2.250.1' AND changedate IS NOT NULL"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE text = 'createPC PC=1.2.250.1'"));
	}

	@Test
	public void listPCFindsByOid() throws Exception {
		createPC("1.2.250.1", "PC UN");
		createPC("1.3.6.1", "PC DEUX");
		assertEquals("/jsp/pc/listPC.jsp", post("action", "listPC", "searchoid", "1.2").getForwardedUrl());
		String xml = read(((BeanListPC) lastRequest.getAttribute("beanListPC")).getListPCXml());
		assertTrue(xml, xml.contains("<OIDPC>1.2.250.1</OIDPC><NAME>PC UN</NAME><CATEGORY>PRISv2</CATEGORY><CHANGEUSERID>OPERATOR</CHANGEUSERID>"));
		assertFalse(xml.contains("1.3.6.1"));
		post("action", "listPC");
		assertTrue(read(((BeanListPC) lastRequest.getAttribute("beanListPC")).getListPCXml()).contains("1.3.6.1"));
	}

	@Test
	public void getPCLoadsTheStoredPCAndUpdatePCChangesIt() throws Exception {
		createPC("1.2.250.1", "PC UN");
		assertEquals("/jsp/pc/modifyPC.jsp", post("action", "getPC", "oidpc", "1.2.250.1").getForwardedUrl());
		CommonBeanPC pc = (CommonBeanPC) lastRequest.getAttribute("beanPC");
		assertEquals("PC UN", pc.getName());
		assertEquals("PRISv2", pc.getCategory());

		// Switching to VALIDATOR shows that this role may update and that changeuserid then
		// becomes VALIDATOR.
		login("VALIDATOR");
		assertEquals("/jsp/pc/listPC.jsp", post("action", "updatePC", "oidpc", "1.2.250.1", "name", "PC 1", "category", "PRISv1").getForwardedUrl());
		assertEquals(message("updatePC.success"), error());
		assertEquals("PC 1|PRISv1|VALIDATOR", queryOne("SELECT CONCAT_WS('|', name, category, changeuserid) FROM pc WHERE oidpc = '1.2.250.1'"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE text = 'updatePC PC=1.2.250.1'"));
	}

	@Test
	public void deletePCRemovesThePCAndItsLinks() throws Exception {
		createPC("1.2.250.1", "PC UN");
		// A vpcacp row pointing at the PC, which deletePC must remove along with the PC.
		update("INSERT INTO vpcacp (idvp, idca, oidpc) VALUES ('1.9', ?, '1.2.250.1')", storeCa("root"));
		assertEquals("/jsp/pc/listPC.jsp", post("action", "deletePC", "oidpc", "1.2.250.1").getForwardedUrl());
		assertEquals(message("deletePC.success"), error());
		assertNull(queryOne("SELECT oidpc FROM pc"));
		assertNull(queryOne("SELECT oidpc FROM vpcacp"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE text = 'deletePC PC=1.2.250.1'"));
		// DeletePC and DeleteVPCACP, which SrvAdmin does not register, report the failed deletion
		for (SecureAction action : new SecureAction[] {new DeletePC(), new DeleteVPCACP()}) {
			// The PC is already deleted here, and both actions forward to listPC with the
			// deletePC.error message.
			assertEquals("/jsp/pc/listPC.jsp", action.process(request("oidpc", "1.2.250.1"), new MockHttpServletResponse()));
			assertEquals(message("deletePC.error"), error());
		}
		// No adminlog text starting with "effacement PC" is present after these calls.
		assertEquals("0", queryOne("SELECT COUNT(*) FROM adminlog WHERE text LIKE 'effacement PC%'"));
	}

	@Test
	public void aDuplicateOrEmptyPCIsRefusedAndTheRoleGoesBackToItsMenu() throws Exception {
		createPC("1.2.250.1", "PC UN");
		// A second PC with the same oid is refused with changePC.errorNom, and OPERATOR lands on
		// menu4.
		assertEquals("/jsp/admin/menu4.jsp", createPC("1.2.250.1", "AUTRE"));
		assertEquals(message("changePC.errorNom"), error());
		// A name of one space counts as empty.
		assertEquals("/jsp/admin/menu4.jsp", createPC("1.2.250.2", " "));
		assertEquals(message("changePC.errorNomVide"), error());
		login("VALIDATOR");
		// A VALIDATOR posting the duplicate lands on menu2, and the pc table still holds one row.
		assertEquals("/jsp/admin/menu2.jsp", createPC("1.2.250.1", "AUTRE"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM pc"));
	}

}
