/*
 * Drives the CA administration actions through the test harness as a CAMGR user, checking the page
 * each request forwards to and the rows it leaves in the database. One local SvcResponder answers
 * the console's certificate checks for the whole class. Its address is published in the svc.url
 * system property, which one test points at other servers and then restores in a finally block.
 * Most tests read back either the beanListCa listing left on lastRequest by the last request or
 * the message given by error().
 */
package svc.webAdmin.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import svc.standins.SvcResponder;
import svc.webAdmin.web.beans.ca.BeanCreateCa;
import svc.webAdmin.web.beans.ca.BeanListCa;
import svc.webAdmin.web.beans.ca.BeanModifyCa;

public class CaTest extends CaUploadTestCase {

	private static HttpServer responder;
	/**
	 * Kept so a test that repoints svc.url can put the class responder back.
	 */
	private static String svcUrl;

	@BeforeClass
	public static void startResponder() throws Exception {
		// Port 0 lets the system pick a free port, so the URL on the next line reads the real port
		// from the bound address.
		responder = SvcResponder.start(0, "/svc");
		svcUrl = "http://127.0.0.1:" + responder.getAddress().getPort() + "/svc";
		System.setProperty("svc.url", svcUrl);
	}

	@AfterClass
	public static void stopResponder() {
		responder.stop(0);
	}

	/**
	 * Throws a NullPointerException when the last request set no beanListCa, so call it only after
	 * actions that list.
	 */
	private String listed() throws Exception {
		return read(((BeanListCa) lastRequest.getAttribute("beanListCa")).getListCaXml());
	}

	@Test
	public void createCaStoresTheCheckedCertificateAndListsIt() throws Exception {
		login("CAMGR");
		String idpol = policy();
		assertEquals("/jsp/ca/createCa.jsp", post("action", "createCa").getForwardedUrl());
		// The form offers the policies to choose from, and here it must show exactly one.
		assertEquals(1, ((BeanCreateCa) lastRequest.getAttribute("beanCreateCa")).getPolicies().length);

		// A new CA is stored with status N and must still be activated. The root certificate gives
		// isroot Y, so the concatenated row reads "N Y 1.2.250.1.999.9.1 " followed by the policy
		// id.
		assertEquals("/jsp/ca/listCa.jsp", upload("createCa", pki("root.der"), "idpol", idpol, "oidpc", "1.2.250.1.999.9.1").getForwardedUrl());
		assertTrue(listed().contains("<DN>CN=Test Root CA, O=SVC, C=FR</DN><STATUS>N</STATUS>"));
		assertEquals("N Y 1.2.250.1.999.9.1 " + idpol, queryOne("SELECT CONCAT_WS(' ', status, isroot, oidpc, idpol) FROM ca"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM adminlog WHERE text LIKE 'Création AC%'"));

		// PEM is accepted too, and stored as DER
		String pem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(pki("inter.der")) + "\n-----END CERTIFICATE-----\n";
		assertEquals("/jsp/ca/listCa.jsp", upload("createCa", pem.getBytes("US-ASCII"), "idpol", idpol, "oidpc", "").getForwardedUrl());
		// The intermediate is not self-issued, so isroot is N. An empty oidpc is also accepted.
		assertEquals("N", queryOne("SELECT isroot FROM ca WHERE dn LIKE 'CN=Test Intermediate CA%'"));
		// A stored PEM text would be longer than the DER fixture, so equal lengths show that the
		// conversion happened.
		assertEquals(pki("inter.der").length + "", queryOne("SELECT LENGTH(cert) FROM ca WHERE dn LIKE 'CN=Test Intermediate CA%'"));

		// Uploading the same certificate a second time sends the user back to the form with the
		// duplicate message.
		assertEquals("/jsp/ca/createCa.jsp", upload("createCa", pem.getBytes("US-ASCII"), "idpol", idpol, "oidpc", "").getForwardedUrl());
		assertEquals(message("createCa.error.caAlreadyExist"), error());
	}

	@Test
	public void createCaRefusalsShowTheirMessage() throws Exception {
		login("CAMGR");
		String idpol = policy();
		upload("createCa", pki("root.der"), "idpol", idpol, "oidpc", "1.2.x");
		assertEquals(message("createCa.errorOIDInvalid"), error());
		upload("createCa", pki("root.crl"), "idpol", idpol, "oidpc", "");
		assertEquals(message("createCa.errorBonFonctionnement"), error());
		// The responder reports certStatus 2 with a message beginning "Certificate expired on",
		// and the console shows that text as it is.
		assertEquals("/jsp/ca/createCa.jsp", upload("createCa", pki("expired.der"), "idpol", idpol, "oidpc", "").getForwardedUrl());
		assertTrue(error().startsWith("Certificate expired on"));

		HttpServer text = notXmlServer();
		int closed = closedPort();
		try {
			System.setProperty("svc.url", "http://127.0.0.1:" + text.getAddress().getPort() + "/svc");
			upload("createCa", pki("root.der"), "idpol", idpol, "oidpc", "");
			// A reply that is not the responder's XML is reported with the same message as the CRL
			// upload above.
			assertEquals(message("createCa.errorBonFonctionnement"), error());
			System.setProperty("svc.url", "http://127.0.0.1:" + closed + "/svc");
			upload("createCa", pki("root.der"), "idpol", idpol, "oidpc", "");
			assertEquals(message("responderunavailable"), error());
		} finally {
			// Restored in finally so that a failed assertion does not leave later tests pointed at
			// a stopped or closed port.
			System.setProperty("svc.url", svcUrl);
			text.stop(0);
		}
		// None of the refused uploads stored a row.
		assertEquals("0", queryOne("SELECT COUNT(*) FROM ca"));
	}

	@Test
	public void searchCaAndListCaFilterByDnAndStatus() throws Exception {
		login("CAMGR");
		assertEquals("/jsp/ca/listCa.jsp", post("action", "searchCa").getForwardedUrl());
		// searchCa only shows the search page and runs no query, so no listing bean is set.
		assertNull(lastRequest.getAttribute("beanListCa"));
		int root = storeCa("root");
		storeCa("inter");
		update("UPDATE ca SET status = 'T' WHERE idca = ?", root);
		// Empty dn and status apply no filter, so both CAs are listed.
		post("action", "listCa", "dn", "", "status", "");
		String xml = listed();
		assertTrue(xml.contains("Test Root CA") && xml.contains("Test Intermediate CA"));
		// The dn parameter matches part of the DN.
		post("action", "listCa", "dn", "Intermediate", "status", "");
		xml = listed();
		assertTrue(xml.contains("Test Intermediate CA") && !xml.contains("Test Root CA"));
		post("action", "listCa", "dn", "", "status", "T");
		xml = listed();
		// Only the root has status T, and it is matched by its IDCA.
		assertTrue(xml.contains("<IDCA>" + root + "</IDCA>") && !xml.contains("Test Intermediate CA"));
		assertEquals("/jsp/ca/listCaPopup.jsp", post("action", "listCaPopup", "dn", "Root").getForwardedUrl());
		assertTrue(listed().contains("Test Root CA"));
	}

	@Test
	public void viewModifyAndSaveACa() throws Exception {
		login("CAMGR");
		int idca = storeCa("inter");
		assertEquals("/jsp/ca/viewCa.jsp", post("action", "viewAC", "idca", "" + idca).getForwardedUrl());
		BeanModifyCa bean = (BeanModifyCa) lastRequest.getAttribute("beanModifyCa");
		assertEquals("CN=Test Intermediate CA, O=SVC, C=FR", bean.getDn());
		assertEquals("/jsp/ca/modifyCa.jsp", post("action", "modifyAC", "idca", "" + idca).getForwardedUrl());

		// The table holds the single stored CA, so this reads its idpol.
		String idpol = queryOne("SELECT idpol FROM ca");
		post("action", "modifyProcessCA", "idca", "" + idca, "status", "T", "idpol", idpol, "trustable", "Y", "larstatus", "Y",
				"oidpc", "1.2.3.4", "dftcertoidpc", "1.2.3.5");
		assertEquals(message("modifyCa.success"), error());
		// The success message also comes through error(). The concatenation traces to status T,
		// trustable Y, larstatus Y and the two OIDs.
		assertEquals("T Y Y 1.2.3.4 1.2.3.5", queryOne("SELECT CONCAT_WS(' ', status, trustable, larstatus, oidpc, dftcertoidpc) FROM ca"));

		post("action", "modifyProcessCA", "idca", "" + idca, "status", "N", "idpol", idpol, "trustable", "N", "larstatus", "N",
				"oidpc", "1.2.3.4", "dftcertoidpc", "x");
		assertEquals(message("modifyCa.errorCertOIDInvalid"), error());
		post("action", "modifyProcessCA", "idca", "" + idca, "status", "N", "idpol", idpol, "trustable", "N", "larstatus", "N",
				"oidpc", "oid", "dftcertoidpc", "");
		assertEquals(message("modifyCa.errorOIDInvalid"), error());
		// Both refused saves asked for status N, so status T shows that neither one changed the
		// row.
		assertEquals("T", queryOne("SELECT status FROM ca"));
	}

	@Test
	public void activateCaNeedsItsCrlsImported() throws Exception {
		login("CAMGR");
		int idca = storeCa("root");
		post("action", "activateCa", "idca", "" + idca);
		assertEquals(message("activateCa.error"), error());
		update("INSERT INTO crl (idca, issuerid) VALUES (?, ?)", idca, idca);
		post("action", "activateCa", "idca", "" + idca);
		// A crl row without a filename still blocks activation.
		assertEquals(message("activateCa.error"), error());
		assertEquals("N", queryOne("SELECT status FROM ca"));
		update("UPDATE crl SET filename = 'root.crl'");
		// Activation succeeds once the CRL has a file name, and it leaves no message.
		assertEquals("/jsp/ca/listCa.jsp", post("action", "activateCa", "idca", "" + idca).getForwardedUrl());
		assertEquals("", error());
		assertEquals("T", queryOne("SELECT status FROM ca"));
		post("action", "activateCa", "idca", "" + idca);
		// Activating a CA that is already in status T is refused.
		assertEquals(message("activateCa.error"), error());
	}

	@Test
	public void putCaInErrorMakesItUntrusted() throws Exception {
		login("CAMGR");
		int idca = storeCa("root");
		update("UPDATE ca SET status = 'T', trustable = 'Y'");
		assertEquals("/jsp/crl/listCrl.jsp", post("action", "putCaInError", "idca", "" + idca, "dn", "CN=Test Root CA").getForwardedUrl());
		// The CA is marked E and loses its trust in the same action.
		assertEquals("E N", queryOne("SELECT CONCAT_WS(' ', status, trustable) FROM ca"));
	}

	@Test
	public void deleteCaWaitsForItsCrlRequests() throws Exception {
		login("CAMGR");
		int idca = storeCa("root");
		update("INSERT INTO crl (idca, issuerid) VALUES (?, ?)", idca, idca);
		update("INSERT INTO crlrequest (idcrl, requestdate) SELECT idcrl, NOW() FROM crl");
		update("CREATE TABLE revoline_" + idca + " (certnum VARCHAR(64))");
		assertEquals("/jsp/ca/listCa.jsp", post("action", "deleteCa", "idca", "" + idca).getForwardedUrl());
		// A pending crlrequest for the CA's CRL blocks deletion, and the CA row remains.
		assertEquals(message("deleteCa.error.crlprocess"), error());
		assertEquals("1", queryOne("SELECT COUNT(*) FROM ca"));

		update("DELETE FROM crlrequest");
		// Without the crlrequest table, the deletion fails after its first check.
		update("RENAME TABLE crlrequest TO crlrequest_gone");
		post("action", "deleteCa", "idca", "" + idca);
		assertEquals(message("deleteCa.error"), error());
		// The failed deletion leaves the CA row in place and writes no log entry.
		assertEquals("1 0", queryOne("SELECT CONCAT_WS(' ', (SELECT COUNT(*) FROM ca), (SELECT COUNT(*) FROM adminlog WHERE text LIKE 'effacement AC%'))"));
		// The table is renamed back so that the final deletion can run.
		update("RENAME TABLE crlrequest_gone TO crlrequest");

		post("action", "deleteCa", "idca", "" + idca);
		assertEquals("", error());
		assertEquals("0 0", queryOne("SELECT CONCAT_WS(' ', (SELECT COUNT(*) FROM ca), (SELECT COUNT(*) FROM crl))"));
		// A successful deletion removes the CA, its CRLs and the table revoline_ followed by the
		// CA's idca.
		assertNull(queryOne("SELECT table_name FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?", "revoline_" + idca));
	}

}
