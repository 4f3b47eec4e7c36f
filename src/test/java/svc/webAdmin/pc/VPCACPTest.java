/*
 * Tests the links between a PV, a CA and a PC held in the vpcacp table. store() fills all three
 * tables and sets idca, which link() and the assertions need, so it must run before link().
 * newVPCACP reports the first missing piece, checked in the order PC, CA, then PV, and opens the
 * form once all exist. A link is created as OPERATOR, then validated, refused and deleted as
 * VALIDATOR, and listVPCACP is filtered by status or search fields. Each change is checked in
 * vpcacp by status and change user, and in adminlog.
 */
package svc.webAdmin.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import svc.webAdmin.CommonBeanVPCACP;
import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.pc.BeanListVPCACP;

public class VPCACPTest extends SvcTestCase {

	/**
	 * Holds the id from storeCa as a string, so it can be posted as a field and compared with XML
	 * text.
	 */
	private String idca;

	@Before
	public void operator() throws Exception {
		login("OPERATOR");
	}

	/** A PC, a CA and a PV in two versions. */
	private void store() throws Exception {
		update("INSERT INTO pc (oidpc, name) VALUES ('1.2.250.1', 'PC UN')");
		idca = String.valueOf(storeCa("root"));
		// One PV in two versions, and the form and list show only the version 2 name.
		update("INSERT INTO pv (idvp, version, name) VALUES ('1.9.1', 1, 'PV V1'), ('1.9.1', 2, 'PV V2')");
	}

	private String link(String action) throws Exception {
		// Posts the fixed PV, CA and PC triple to the given action.
		return post("action", action, "idvp", "1.9.1", "idca", idca, "oidpc", "1.2.250.1").getForwardedUrl();
	}

	private String list(String... params) throws Exception {
		// params alternate names and values, and the listed links are read from the request's
		// beanListVPCACP.
		post(params);
		return read(((BeanListVPCACP) lastRequest.getAttribute("beanListVPCACP")).getListVPCACPXml());
	}

	@Test
	public void newVPCACPNamesTheEmptyListOrOpensTheForm() throws Exception {
		assertEquals("/jsp/pc/listVPCACP.jsp", post("action", "newVPCACP").getForwardedUrl());
		// With no PC at all, the list page is shown with the nopc message.
		assertEquals(message("createVPCACP.nopc"), error());
		update("INSERT INTO pc (oidpc, name) VALUES ('1.2.250.1', 'PC UN')");
		post("action", "newVPCACP");
		assertEquals(message("createVPCACP.noac"), error());
		idca = String.valueOf(storeCa("root"));
		post("action", "newVPCACP");
		assertEquals(message("createVPCACP.nopv"), error());
		update("INSERT INTO pv (idvp, version, name) VALUES ('1.9.1', 1, 'PV V1'), ('1.9.1', 2, 'PV V2')");
		assertEquals("/jsp/pc/createVPCACP.jsp", post("action", "newVPCACP").getForwardedUrl());
		CommonBeanVPCACP bean = (CommonBeanVPCACP) lastRequest.getAttribute("beanVPCACP");
		assertEquals(Arrays.asList("1.9.1"), bean.getValidationPoliciesId());
		// Two versions of 1.9.1 give one id entry, named after version 2.
		assertEquals(Arrays.asList("PV V2"), bean.getValidationPoliciesName());
		assertEquals(Arrays.asList(idca), bean.getListIdca());
		assertEquals(Arrays.asList("CN=Test Root CA, O=SVC, C=FR"), bean.getListDnca());
		assertEquals(Arrays.asList("1.2.250.1"), bean.getListOidcp());
	}

	@Test
	public void createVPCACPProposesTheLinkOnceAndListsIt() throws Exception {
		store();
		assertEquals("/jsp/pc/listVPCACP.jsp", link("createVPCACP"));
		assertEquals(message("createVPCACP.success"), error());
		// A new link starts with status A, recorded under OPERATOR.
		assertEquals("A|OPERATOR", queryOne("SELECT CONCAT_WS('|', status, changeuserid) FROM vpcacp WHERE changedate IS NOT NULL"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE text = ?", "createVPCACP lien PV (1.9.1) - CA (" + idca + ") - CP (1.2.250.1)"));
		String xml = read(((BeanListVPCACP) lastRequest.getAttribute("beanListVPCACP")).getListVPCACPXml());
		assertTrue(xml, xml.contains("<OIDPC>1.2.250.1</OIDPC><PCNAME>PC UN</PCNAME><IDVP>1.9.1</IDVP><PVNAME>PV V2</PVNAME><IDCA>" + idca + "</IDCA>"));

		// The same link again is refused with changeVPACPC.errorNom. OPERATOR lands on menu4, and
		// VALIDATOR on menu2 below.
		assertEquals("/jsp/admin/menu4.jsp", link("createVPCACP"));
		assertEquals(message("changeVPACPC.errorNom"), error());
		login("VALIDATOR");
		assertEquals("/jsp/admin/menu2.jsp", link("createVPCACP"));
	}

	@Test
	public void theValidatorValidatesRefusesAndDeletesLinksListedByStatus() throws Exception {
		store();
		link("createVPCACP");
		update("INSERT INTO pc (oidpc, name) VALUES ('1.2.250.2', 'PC DEUX')");
		// A second link, to PC DEUX, which the validator refuses below.
		post("action", "createVPCACP", "idvp", "1.9.1", "idca", idca, "oidpc", "1.2.250.2");
		login("VALIDATOR");

		assertEquals("/jsp/pc/listVPCACP.jsp", link("validVPCACP"));
		assertEquals(message("validVPCACP.success"), error());
		// Validation sets status V and records VALIDATOR as the change user.
		assertEquals("V|VALIDATOR", queryOne("SELECT CONCAT_WS('|', status, changeuserid) FROM vpcacp WHERE oidpc = '1.2.250.1'"));

		assertEquals("/jsp/pc/listVPCACP.jsp", post("action", "refuseVPCACP", "idvp", "1.9.1", "idca", idca, "oidpc", "1.2.250.2").getForwardedUrl());
		assertEquals(message("refuseVPCACP.success"), error());
		String refused = list("action", "listVPCACP", "status", "R");
		assertTrue(refused, refused.contains("<OIDPC>1.2.250.2</OIDPC>"));
		assertFalse(refused.contains("1.2.250.1<"));
		// searchoidpv 1.9 still finds the link whose PV id is 1.9.1.
		String byPc = list("action", "listVPCACP", "searchoidpc", "1.2.250.1", "searchoidpv", "1.9", "searchidac", idca);
		assertTrue(byPc.contains("<STATUS>V</STATUS>") && !byPc.contains("<STATUS>R</STATUS>"));

		assertEquals("/jsp/pc/listVPCACP.jsp", link("deleteVPCACP"));
		assertEquals(message("deleteVPCACP.success"), error());
		assertNull(queryOne("SELECT oidpc FROM vpcacp WHERE oidpc = '1.2.250.1'"));
		// The validate, refuse and delete actions each wrote one log line under VALIDATOR.
		assertEquals("3", queryOne("SELECT COUNT(*) FROM adminlog WHERE text LIKE '%VPCACP lien%' AND iduser = 'VALIDATOR'"));
	}

}
