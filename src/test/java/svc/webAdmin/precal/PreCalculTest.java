/*
 * Tests the pre-calculation of certification paths for a PV, and the check of certificates against
 * a responder. Setup stores root and inter and creates, as OPERATOR, domain DOM A with both CAs
 * and two PVs linked to it, then logs in as VALIDATOR. The DC, PV and PV2 constants are the
 * identifiers those creations are expected to get. A chosen PV travels between actions as one
 * value, idvp;version;name;domain. upload posts a certificate to preCalcul or bonFonction, and
 * these answer with a path in beanCaPath or a responder reply in beanPreCalcul.
 */
package svc.webAdmin.precal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import svc.standins.SvcResponder;
import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.ca.BeanCaPath;
import svc.webAdmin.web.beans.pv.BeanListPvPrecalCheck;
import svc.webAdmin.web.beans.pv.BeanPreCalcul;
import svc.webAdmin.web.beans.pv.BeanPreCalculListPV;

public class PreCalculTest extends SvcTestCase {

	static final String DC = "1.2.250.1.999.2.1", PV = "1.2.250.1.999.3.1", PV2 = "1.2.250.1.999.3.2";
	static final String USER = "CN=Test User", INTER = "CN=Test Intermediate CA", ROOT = "CN=Test Root CA, O=SVC, C=FR";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String root, inter;

	/** Domain DOM A with root and inter, PVs PV A (vercac Y) and PV B linked to it, then the validator. */
	@Before
	public void domainWithTwoPVs() throws Exception {
		// Each test writes PV XML files into its own temporary folder.
		System.setProperty("pv.xml.dir", folder.getRoot().getPath());
		root = String.valueOf(storeCa("root"));
		inter = String.valueOf(storeCa("inter"));
		login("OPERATOR");
		// The domain is created as "dom a" and later listed as "DOM A".
		post("action", "createDC", "name", "dom a");
		// idca is repeated so that one post adds both CAs to the domain.
		post("action", "addCAtoDC", "idtrustdom", DC, "idca", root, "idca", inter);
		for (String name : new String[] {"pv a", "pv b"}) {
			post("action", "createPV", "name", name, "vercer", "Y", "valrev", "N", "vercac", "Y", "sigrep", "N", "commentaire", "c");
		}
		post("action", "linkDCtoPV", "idvp", PV, "iddc", DC);
		post("action", "linkDCtoPV", "idvp", PV2, "iddc", DC);
		login("VALIDATOR");
	}

	private String upload(String action, String file, String dc) throws Exception {
		// A name ending in .der is read through pki(). Any other name, such as "not a
		// certificate", is sent as its own bytes, which do not parse as a certificate.
		return postMultipart(action, "cert", file, file.endsWith(".der") ? pki(file) : file.getBytes(), "dc", "DOM A", "idvp", PV,
				"idtrustdom", dc, "version", "1", "name", "PV A").getForwardedUrl();
	}

	@Test
	public void preCalculShowsThePathWhichValidPVPathStoresSoThePVActivates() throws Exception {
		// Without dc, preCalcul lists the domains to choose from.
		assertEquals("/jsp/pv/lancementPreCal.jsp", post("action", "preCalcul").getForwardedUrl());
		assertArrayEquals(new String[] {"DOM A"}, ((BeanPreCalcul) lastRequest.getAttribute("beanPreCalcul")).getListDC());
		assertEquals("/jsp/pv/listPVPreCal.jsp", post("action", "preCalcul", "dc", "DOM A").getForwardedUrl());
		// For instance 1.2.250.1.999.3.1;1;PV A;1.2.250.1.999.2.1, where the name "pv a" comes
		// back upper-cased.
		String value = PV + ";1;PV A;" + DC;
		assertTrue(read(((BeanPreCalculListPV) lastRequest.getAttribute("beanPreCalculListPV")).getListPV()).contains("<VALUE>" + value + "</VALUE>"));
		// Choosing the value splits it into the bean's idvp, version and idtrustdom.
		assertEquals("/jsp/pv/lancementPreCal.jsp", post("action", "preCalcul", "dc", "DOM A", "idvp", value).getForwardedUrl());
		BeanPreCalcul bean = (BeanPreCalcul) lastRequest.getAttribute("beanPreCalcul");
		assertEquals(PV + " 1 " + DC, bean.getIdvp() + " " + bean.getVersion() + " " + bean.getIdtrustdom());

		assertEquals("/jsp/pv/caPath.jsp", upload("preCalcul", "user.der", DC));
		String[] path = ((BeanCaPath) lastRequest.getAttribute("beanCaPath")).getCapath();
		assertEquals(3, path.length);
		// The path runs from the user certificate at 0 to the root at 2. The first two entries
		// begin with their DN, and the root entry is exactly ROOT.
		assertTrue(path[0].startsWith(USER) && path[1].startsWith(INTER) && path[2].equals(ROOT));

		post("action", "validatePV", "idvp", PV, "version", "1", "commentaire", "ok");
		post("action", "activatePV", "idvp", PV + ";1");
		// A validated PV cannot be activated before its path is stored.
		assertEquals(message("activatePV.validationPath"), error());
		// validPVPath takes no fields, so it stores the path computed by the preceding preCalcul.
		assertEquals("/jsp/admin/menu2.jsp", post("action", "validPVPath").getForwardedUrl());
		assertEquals(message("validatePVAc.success"), error());
		// Rank 0, the user certificate, has no idca, which IFNULL turns into an empty string.
		// Ranks 1 and 2 carry inter's and root's ids.
		assertEquals("0::" + path[0] + " 1:" + inter + ":" + path[1] + " 2:" + root + ":" + ROOT,
				queryOne("SELECT GROUP_CONCAT(rank, ':', IFNULL(idca, ''), ':', dnobject ORDER BY rank SEPARATOR ' ') FROM precalpath"
						+ " WHERE idvp = ? AND version = 1 AND idtrustdom = ?", PV, DC));
		post("action", "activatePV", "idvp", PV + ";1");
		assertEquals(message("activatePV.success"), error());

		// a new path replaces the stored one
		assertEquals("/jsp/pv/caPath.jsp", upload("preCalcul", "inter.der", DC));
		post("action", "validPVPath");
		// After uploading inter.der, only two rows remain, inter at 0 and root at 1, so the
		// earlier three-row path was replaced.
		assertEquals("0:" + inter + " 1:" + root, queryOne("SELECT GROUP_CONCAT(rank, ':', idca ORDER BY rank SEPARATOR ' ') FROM precalpath"));
	}

	@Test
	public void preCalculFindsNoPathOutsideTheDomainsCAs() throws Exception {
		for (String file : new String[] {"orphan.der", "expired.der", "not a certificate"}) {
			// The file name is the assertion message, so a failure shows which upload found a
			// path.
			assertEquals(file, "/jsp/admin/menu2.jsp", upload("preCalcul", file, DC));
			assertEquals(file, message("Precal.calculko"), error());
		}
		// Once root leaves the domain, even the user certificate gets no path.
		update("DELETE FROM trustdom_ca WHERE idca = ?", root);
		upload("preCalcul", "user.der", DC);
		assertEquals(message("Precal.calculko"), error());
	}

	@Test
	public void listPvPrecalCheckSaysWhichVersionsOfTheDomainHaveAPath() throws Exception {
		// Only PV B gets a stored path, so its PRECAL is Y and PV A's is N.
		update("INSERT INTO precalpath (idvp, version, idtrustdom, rank, dnobject) VALUES (?, 1, ?, 0, 'CN=x')", PV2, DC);
		assertEquals("/jsp/pv/listPvPrecalCheck.jsp", post("action", "listPvPrecalCheck", "dc", "dom a").getForwardedUrl());
		BeanListPvPrecalCheck bean = (BeanListPvPrecalCheck) lastRequest.getAttribute("beanListPvPrecalCheck");
		// The domain name "dom a" resolves to DC, and vaisactive is N when not posted.
		assertEquals(DC + " N", bean.getIdtrustdom() + " " + bean.getVaisactive());
		String xml = read(bean.getListPvPrecalCheck());
		assertTrue(xml.contains("<NAME>PV A</NAME><ISVALID>A</ISVALID><ISACTIVE>N</ISACTIVE><VERCAC>Y</VERCAC><VALUE>" + PV + ";1;PV A;" + DC
				+ "</VALUE><DCNAME>DOM A</DCNAME><PRECAL>N</PRECAL>"));
		assertTrue(xml.contains("<NAME>PV B</NAME>") && xml.contains("<DCNAME>DOM A</DCNAME><PRECAL>Y</PRECAL>"));
		update("UPDATE pv SET isvalid = 'V', isactive = 'Y' WHERE idvp = ?", PV2);
		// With vaisactive Y, only the PV made valid and active above is listed.
		post("action", "listPvPrecalCheck", "idtrustdom", DC, "vaisactive", "Y");
		xml = read(((BeanListPvPrecalCheck) lastRequest.getAttribute("beanListPvPrecalCheck")).getListPvPrecalCheck());
		assertTrue(xml.contains("PV B") && xml.contains("<PRECAL>Y</PRECAL>") && !xml.contains("PV A"));
	}

	@Test
	public void bonFonctionShowsWhatTheResponderAnswersForTheChosenPV() throws Exception {
		// The responder answers XML at /svc, the second server answers text that is not XML, and
		// the third port has no listener.
		HttpServer responder = SvcResponder.start(0, "/svc"), text = notXmlServer();
		int closed = closedPort();
		try {
			System.setProperty("svc.url", "http://127.0.0.1:" + responder.getAddress().getPort() + "/svc");
			String page = "/jsp/pv/lancementBonFonc.jsp", value = PV + ";1;PV A;" + DC;
			assertEquals(page, post("action", "bonFonction").getForwardedUrl());
			assertArrayEquals(new String[] {"DOM A"}, ((BeanPreCalcul) lastRequest.getAttribute("beanPreCalcul")).getListDC());
			assertEquals("/jsp/pv/listPVBonFonc.jsp", post("action", "bonFonction", "dc", "DOM A").getForwardedUrl());
			assertTrue(read(((BeanPreCalculListPV) lastRequest.getAttribute("beanPreCalculListPV")).getListPV()).contains(value));
			assertEquals(page, post("action", "bonFonction", "dc", "DOM A", "idvp", value).getForwardedUrl());
			BeanPreCalcul bean = (BeanPreCalcul) lastRequest.getAttribute("beanPreCalcul");
			assertEquals(PV + " 1 " + DC, bean.getIdvp() + " " + bean.getVersion() + " " + bean.getIdtrustdom());

			assertEquals(page, upload("bonFonction", "user.der", DC));
			// A valid certificate gets error code 0 and certificate status 0.
			assertTrue(reponse().startsWith("<ROWSET><ROW><ERRORCODE>0</ERRORCODE><CERTSTATUS>0</CERTSTATUS><ERRORMESSAGE>Certificate valid: CN=Test User"));
			upload("bonFonction", "expired.der", DC);
			assertTrue(reponse().contains("<CERTSTATUS>2</CERTSTATUS><ERRORMESSAGE>Certificate expired on"));
			assertEquals(page, upload("bonFonction", "not a certificate", DC));
			assertEquals(message("bonFonc.certko"), error());
			// An unparsable upload is refused with certko before any call, so no reply is stored.
			assertNull(reponse());
			System.setProperty("svc.url", "http://127.0.0.1:" + text.getAddress().getPort() + "/svc");
			upload("bonFonction", "user.der", DC);
			// A reply that is not XML is reported as xmlko.
			assertEquals(message("bonFonc.xmlko"), error());
			System.setProperty("svc.url", "http://127.0.0.1:" + closed + "/svc");
			assertEquals(page, upload("bonFonction", "user.der", DC));
			// An unreachable responder is reported as responderunavailable, with no reply stored.
			assertEquals(message("responderunavailable"), error());
			assertNull(reponse());
		} finally {
			// Clearing svc.url and stopping both servers keeps them out of later tests, even when
			// an assertion fails.
			System.clearProperty("svc.url");
			responder.stop(0);
			text.stop(0);
		}
	}

	private String reponse() {
		// The responder's raw XML reply as held by the last request's beanPreCalcul.
		return ((BeanPreCalcul) lastRequest.getAttribute("beanPreCalcul")).getXmlReponse();
	}

}
