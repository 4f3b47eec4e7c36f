/*
 * Drives the console's validation policy actions: an operator creates, lists, shows and modifies
 * policies, a validator validates, refuses and activates versions, and policies are linked to
 * trust domains. Before each test two EKUs and two policies are created: PV1 "PV FULL" with four
 * parameters and PV2 "PV BARE" with vercac Y and no parameters. Tests check the forwarded JSP, the
 * message from error(), beans on lastRequest, rows of pv, pvparam and trustdom, and the XML files
 * written into the folder named by the pv.xml.dir property.
 */
package svc.webAdmin.pv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.pv.BeanDetailPV;
import svc.webAdmin.web.beans.pv.BeanLinkDCtoPV;
import svc.webAdmin.web.beans.pv.BeanLinkDefaultPVtoDC;
import svc.webAdmin.web.beans.pv.BeanListPV;
import svc.webAdmin.web.beans.pv.BeanModifyPV;

public class ValidationPolicyTest extends SvcTestCase {

	static final String PV1 = "1.2.250.1.999.3.1", PV2 = "1.2.250.1.999.3.2";
	/**
	 * EKUs created in setup. PV1's form sends them in the idtrustdom field, and they are stored
	 * joined by ";" as parameter 1.
	 */
	static final String EKU1 = "1.3.6.1.5.5.7.3.1", EKU2 = "1.3.6.1.5.5.7.3.2";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void operatorWithTwoPVs() throws Exception {
		// Points pv.xml.dir at this test's own temporary folder, where the validator test looks
		// for the validation_, activation_ and desactivation_ files.
		System.setProperty("pv.xml.dir", folder.getRoot().getPath());
		login("OPERATOR");
		post("action", "createEKU", "oid", EKU1, "name", "server");
		post("action", "createEKU", "oid", EKU2, "name", "client");
		// The stored parameters, checked in the next test, show the extra fields map to ids 0
		// unknown, 1 EKU list, 2 ac and 3 pathLengthconstraint.
		assertEquals("/jsp/admin/menu4.jsp", createPV("pv full", "N", "unknown", "V", "ac", "Y", "pathLengthconstraint", "3",
				"idtrustdom", EKU1, "idtrustdom", EKU2).getForwardedUrl());
		assertEquals(message("createPV.success"), error());
		// With vercac Y and the extra fields empty, no pvparam row is stored and the message is
		// createPV.successVercac instead of createPV.success.
		createPV("pv bare", "Y", "unknown", "", "ac", "", "pathLengthconstraint", "");
		assertEquals(message("createPV.successVercac"), error());
	}

	/**
	 * Puts the fields every policy form needs ahead of the extra name/value pairs. copyOf pads
	 * base's 14 entries with nulls, which arraycopy then fills, so PV1's 10 extra strings give 24
	 * strings, that is 12 pairs.
	 */
	private org.springframework.mock.web.MockHttpServletResponse createPV(String name, String vercac, String... more) throws Exception {
		String[] base = {"action", "createPV", "name", name, "vercer", "Y", "valrev", "N", "vercac", vercac, "sigrep", "N", "commentaire", "c " + name};
		String[] all = java.util.Arrays.copyOf(base, base.length + more.length);
		System.arraycopy(more, 0, all, base.length, more.length);
		return post(all);
	}

	/**
	 * Posts the four filters, checks that the list page is shown, and returns the list XML from
	 * beanListPV.
	 */
	private String listPV(String oid, String name, String isvalid, String isactive) throws Exception {
		assertEquals("/jsp/pv/listPV.jsp", post("action", "listPV", "oid", oid, "name", name, "isvalid", isvalid, "isactive", isactive).getForwardedUrl());
		return read(((BeanListPV) lastRequest.getAttribute("beanListPV")).getListPVXml());
	}

	@Test
	public void createPVStoresVersionOneWithItsParametersAndRefusesATakenName() throws Exception {
		assertEquals("/jsp/pv/createPV.jsp", post("action", "createPV").getForwardedUrl());
		// A new policy is expected as version 1 with isvalid A and isactive N, and its name
		// upper-cased.
		assertEquals("PV FULL", queryOne("SELECT name FROM pv WHERE idvp = ? AND version = 1 AND isvalid = 'A' AND isactive = 'N'", PV1));
		assertEquals("0=V 1=" + EKU1 + ";" + EKU2 + " 2=Y 3=3",
				queryOne("SELECT GROUP_CONCAT(idparam, '=', value ORDER BY idparam SEPARATOR ' ') FROM pvparam WHERE idvp = ?", PV1));
		assertEquals("OPERATOR", queryOne("SELECT useridcreation FROM pv WHERE idvp = ?", PV2));
		assertEquals("0", queryOne("SELECT COUNT(*) FROM pvparam WHERE idvp = ?", PV2));
		// This name differs from PV FULL only by case, so it is refused and the count stays at the
		// two setup policies.
		createPV("PV Full", "N");
		assertEquals(message("createPV.errorNom"), error());
		assertEquals("2", queryOne("SELECT COUNT(*) FROM pv"));
	}

	@Test
	public void listPVFiltersOnTheFourFields() throws Exception {
		assertEquals("/jsp/pv/listPV.jsp", post("action", "searchPV").getForwardedUrl());
		String xml = listPV("", "", "", "");
		assertTrue(xml.contains("<IDVP>" + PV1 + "</IDVP><VERSION>1</VERSION><NAME>PV FULL</NAME>") && xml.contains("PV BARE"));
		// "2" occurs in the prefix of both policy OIDs, so excluding PV FULL shows the oid filter
		// matches only the number after the prefix.
		assertFalse(listPV("2", "", "", "").contains("PV FULL"));
		assertFalse(listPV("", "pv bare", "", "").contains("PV FULL"));
		// Makes PV2 valid and active directly so the isvalid and isactive filters have something
		// to separate, while PV1 stays A and N.
		update("UPDATE pv SET isvalid = 'V', isactive = 'Y' WHERE idvp = ?", PV2);
		assertFalse(listPV("", "", "V", "").contains("PV FULL"));
		assertTrue(listPV("", "", "", "Y").contains("PV BARE"));
		assertFalse(listPV("", "", "", "Y").contains("PV FULL"));
	}

	@Test
	public void detailAndModifyShowAVersionWithOrWithoutEKU() throws Exception {
		// idvp carries the OID and version joined by ";". Stored codes come back as labels: Y as
		// Oui, unknown V as Valide, and no linked domain as Aucun.
		assertEquals("/jsp/pv/detailPV.jsp", post("action", "detailPV", "idvp", PV1 + ";1").getForwardedUrl());
		BeanDetailPV d = (BeanDetailPV) lastRequest.getAttribute("beanDetailPV");
		assertArrayEquals(new String[] {EKU1, EKU2}, d.getListEKU());
		assertEquals("Oui", d.getVercer());
		assertEquals("Valide", d.getUnknown());
		assertEquals("3", d.getPathLengthConstraint());
		assertEquals("Aucun", d.getListdc());
		assertEquals("c pv full", d.getCommentaire());
		post("action", "detailPV", "idvp", PV2 + ";1");
		d = (BeanDetailPV) lastRequest.getAttribute("beanDetailPV");
		// A policy without parameters yields a one-element array holding an empty string, not an
		// empty array.
		assertArrayEquals(new String[] {""}, d.getListEKU());
		assertEquals("", d.getAc());

		assertEquals("/jsp/pv/modifyPV.jsp", post("action", "modifyPV", "idvp", PV2 + ";1").getForwardedUrl());
		BeanModifyPV m = (BeanModifyPV) lastRequest.getAttribute("beanModifyPV");
		assertArrayEquals(new String[] {""}, m.getListEku());
		assertEquals("Y", m.getVercac());
		post("action", "modifyPV", "idvp", PV1 + ";1");
		m = (BeanModifyPV) lastRequest.getAttribute("beanModifyPV");
		assertArrayEquals(new String[] {EKU1, EKU2}, m.getListEku());
		assertEquals("3", m.getPathLengthConstraint());
	}

	@Test
	public void executeModifPVStoresTheFormAsTheNextVersion() throws Exception {
		// Version 1 is made valid and active first, so the check below can show that saving
		// version 2 leaves it untouched.
		update("UPDATE pv SET isvalid = 'V', isactive = 'Y' WHERE idvp = ?", PV1);
		// Unlike detailPV, executeModifPV takes the OID and version as separate fields, and the
		// form is stored as version 2.
		assertEquals("/jsp/admin/menu4.jsp", post("action", "executeModifPV", "idvp", PV1, "version", "1", "name", "pv new", "vercer", "N",
				"valrev", "Y", "vercac", "N", "sigrep", "Y", "commentaire", "v2", "unknown", "R", "ac", "N",
				"pathLengthconstraint", "3", "idtrustdom", EKU2).getForwardedUrl());
		assertEquals(message("modifyPV.success"), error());
		// The new version starts as A and N whatever version 1's state, with the form's
		// commentaire as commentcreation. Its parameters are taken wholly from this form, so it
		// now has one EKU.
		assertEquals("PV NEW A N N Y v2", queryOne("SELECT CONCAT_WS(' ', name, isvalid, isactive, vercer, valrev, commentcreation) FROM pv WHERE idvp = ? AND version = 2", PV1));
		assertEquals("0=R 1=" + EKU2 + " 2=N 3=3",
				queryOne("SELECT GROUP_CONCAT(idparam, '=', value ORDER BY idparam SEPARATOR ' ') FROM pvparam WHERE idvp = ? AND version = 2", PV1));
		assertEquals("Y", queryOne("SELECT isactive FROM pv WHERE idvp = ? AND version = 1", PV1));
		post("action", "executeModifPV", "idvp", PV1, "version", "2", "name", "pv bare", "vercer", "N", "valrev", "Y", "vercac", "N",
				"sigrep", "Y", "commentaire", "v3");
		assertEquals(message("modifyPV.errorNom"), error());
	}

	@Test
	public void validateRefuseAndActivateAsTheValidator() throws Exception {
		login("VALIDATOR");
		// PV1 is still A, so activation is refused with activatePV.nonvalid.
		assertEquals("/jsp/pv/listPV.jsp", post("action", "activatePV", "idvp", PV1 + ";1").getForwardedUrl());
		assertEquals(message("activatePV.nonvalid"), error());

		// Validation records state V, the validator and the comment, and sets datevalidation. It
		// also writes validation_<OID>_<version>.xml holding the policy's name.
		assertEquals("/jsp/pv/listPV.jsp", post("action", "validatePV", "idvp", PV1, "version", "1", "commentaire", "ok").getForwardedUrl());
		assertEquals(message("validatePV.success"), error());
		assertEquals("V VALIDATOR ok", queryOne("SELECT CONCAT_WS(' ', isvalid, useridvalidation, commentvalidation) FROM pv WHERE idvp = ? AND datevalidation IS NOT NULL", PV1));
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "validation_" + PV1 + "_1.xml").toPath()), "UTF-8")
				.contains("<name>PV FULL</name>"));

		post("action", "activatePV", "idvp", PV1 + ";1");
		assertEquals(message("activatePV.success"), error());
		assertTrue(new File(folder.getRoot(), "activation_" + PV1 + "_1.xml").exists());
		// Activating an already active version and refusing an active policy are both turned down,
		// each with its own message.
		post("action", "activatePV", "idvp", PV1 + ";1");
		assertEquals(message("activatePV.dejaactive"), error());
		post("action", "refusePV", "idvp", PV1, "version", "1", "commentaire", "no");
		assertEquals(message("refusePV.pvactive"), error());

		// Creating, validating and activating version 2 deactivates version 1 (1N 2Y). It also
		// writes a desactivation_ file for version 1 carrying isactive N and its parameters.
		post("action", "executeModifPV", "idvp", PV1, "version", "1", "name", "pv full", "vercer", "Y", "valrev", "N", "vercac", "N",
				"sigrep", "N", "commentaire", "v2");
		post("action", "validatePV", "idvp", PV1, "version", "2", "commentaire", "ok");
		post("action", "activatePV", "idvp", PV1 + ";2");
		assertEquals(message("activatePV.success"), error());
		assertEquals("1N 2Y", queryOne("SELECT GROUP_CONCAT(version, isactive ORDER BY version SEPARATOR ' ') FROM pv WHERE idvp = ?", PV1));
		String off = new String(Files.readAllBytes(new File(folder.getRoot(), "desactivation_" + PV1 + "_1.xml").toPath()), "UTF-8");
		assertTrue(off.contains("<isactive>N</isactive>") && off.contains("<param id=\"3\">3</param>"));

		post("action", "refusePV", "idvp", PV2, "version", "1", "commentaire", "no");
		assertEquals(message("refusePV.success"), error());
		assertEquals("R", queryOne("SELECT isvalid FROM pv WHERE idvp = ?", PV2));
		// Once forced valid, PV2 can only be activated after a precalpath row exists for its OID
		// and version 1.
		update("UPDATE pv SET isvalid = 'V' WHERE idvp = ?", PV2);
		post("action", "activatePV", "idvp", PV2 + ";1");
		assertEquals(message("activatePV.validationPath"), error());
		update("INSERT INTO precalpath (idvp, version, idtrustdom, rank, dnobject) VALUES (?, 1, 'x', 0, 'CN=x')", PV2);
		post("action", "activatePV", "idvp", PV2 + ";1");
		assertEquals(message("activatePV.success"), error());
		// PV2 had no earlier active version, and the test checks that no desactivation file is
		// written for a null version.
		assertFalse(new File(folder.getRoot(), "desactivation_" + PV2 + "_null.xml").exists());
	}

	@Test
	public void linkDomainsToAPVAndAPVAsADomainsDefault() throws Exception {
		post("action", "createDC", "name", "dom a");
		post("action", "createDC", "name", "dom b");
		String a = "1.2.250.1.999.2.1", b = "1.2.250.1.999.2.2";
		// With "OID;version", linkDCtoPV shows the form; with only the OID plus iddc values, as
		// below, it saves the links and returns to listPV.jsp.
		assertEquals("/jsp/pv/linkDCtoPV.jsp", post("action", "linkDCtoPV", "idvp", PV1 + ";1").getForwardedUrl());
		BeanLinkDCtoPV bean = (BeanLinkDCtoPV) lastRequest.getAttribute("beanLinkDCtoPV");
		assertEquals("PV FULL", bean.getName());
		assertEquals(0, bean.getListDc().length);
		assertTrue(read(bean.getListDCtoPVXml()).contains("DOM B"));
		assertEquals("/jsp/pv/listPV.jsp", post("action", "linkDCtoPV", "idvp", PV1, "iddc", a, "iddc", b).getForwardedUrl());
		assertEquals(message("linkDCtoPV.success"), error());
		post("action", "linkDCtoPV", "idvp", PV2, "iddc", a);
		post("action", "detailPV", "idvp", PV1 + ";1");
		// Linked domain names are joined by ", " and end with a full stop.
		assertEquals("DOM A, DOM B.", ((BeanDetailPV) lastRequest.getAttribute("beanDetailPV")).getListdc());
		// Replaces PV1's links with b alone, so domain a stays linked only to PV2; the reopened
		// form and the default list below both reflect this.
		post("action", "linkDCtoPV", "idvp", PV1, "iddc", b);
		post("action", "linkDCtoPV", "idvp", PV1 + ";1");
		assertArrayEquals(new String[] {b}, ((BeanLinkDCtoPV) lastRequest.getAttribute("beanLinkDCtoPV")).getListDc());

		assertEquals("/jsp/pv/linkDefaultPVtoDC.jsp", post("action", "linkDefaultPVtoDC", "idtrustdom", a).getForwardedUrl());
		String xml = read(((BeanLinkDefaultPVtoDC) lastRequest.getAttribute("beanLinkDefaultPVtoDC")).getListPVtoDCXml());
		// Only PV2, now the one policy linked to domain a, is offered, and it is not yet the
		// default.
		assertEquals("<ROWSET><ROW><IDVP>" + PV2 + "</IDVP><NAME>PV BARE</NAME><ISDEFAULT>N</ISDEFAULT></ROW></ROWSET>", xml);
		assertNull(queryOne("SELECT idpvdefault FROM trustdom WHERE idtrustdom = ?", a));
		// Choosing PV2 stores its OID as the domain's idpvdefault, which was null before.
		assertEquals("/jsp/pv/listDC.jsp", post("action", "linkDefaultPVtoDC", "idtrustdom", a, "idvp", PV2).getForwardedUrl());
		assertEquals(message("linkDefaultPVtoDC.success"), error());
		assertEquals(PV2, queryOne("SELECT idpvdefault FROM trustdom WHERE idtrustdom = ?", a));
	}

}
