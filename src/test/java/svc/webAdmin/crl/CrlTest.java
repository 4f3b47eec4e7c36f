/*
 * Tests the CRL administration actions as a CAMGR user. They create a CRL entry for a CA, modify
 * it with or without a URL check, import a CRL file with its history and export, add revocation
 * lines by hand, and queue a refresh request. Creating a CRL also gives its CA a table named
 * revoline_<idca>, which the tests query directly. The create, modify and importCrl helpers post
 * full forms and return the forwarded page. So LIST means the change was saved, and a form page
 * means it was refused with a message read through error().
 */
package svc.webAdmin.crl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.crl.BeanListCrl;
import svc.webAdmin.web.beans.crl.BeanListHistoricCrl;
import svc.webAdmin.web.beans.crl.BeanListRevoline;
import svc.webAdmin.web.beans.crl.BeanModifyCrl;

public class CrlTest extends SvcTestCase {

	private static final String LIST = "/jsp/crl/listCrl.jsp";
	private static final String CREATE = "/jsp/crl/createCrl.jsp";
	/**
	 * The path is relative to the working directory, and logIn hands it to the application as the
	 * crl.dir property.
	 */
	private static final Path CRL_DIR = Paths.get("target/test-crl");

	@Before
	public void logIn() throws Exception {
		// Set before every test, so imported CRL files land under CRL_DIR, where the import test
		// reads them back.
		System.setProperty("crl.dir", CRL_DIR.toString());
		login("CAMGR");
	}

	/** Creates through createCrl a CRL of the CA issued by idcrlissuer and returns the page. */
	private String create(int idca, int idcrlissuer, String type, String valext) throws Exception {
		// Fixes the url, version, subject and nextpoll fields, leaves thisupdate and nextupdate
		// empty, and sends dn as "dn" followed by the idca. nextpoll is given as dd/MM/yyyy
		// HH:mm:ss, and the table holds it as 2030-01-01 00:00:00.
		return post("action", "createCrl", "idca", "" + idca, "dn", "dn" + idca, "idcrlissuer", "" + idcrlissuer, "type", type,
				"url", "http://127.0.0.1/x.crl", "version", "2", "subject", "s", "thisupdate", "", "nextupdate", "", "nextpoll",
				"01/01/2030 00:00:00", "valext", valext).getForwardedUrl();
	}

	private String idcrl(int idca, String type) throws Exception {
		// A CA can hold only one CRL of a given type, as createCrlRefusals checks, so this query
		// matches at most one row.
		return queryOne("SELECT idcrl FROM crl WHERE idca = ? AND type = ?", idca, type);
	}

	@Test
	public void createCrlStoresTheCrlAndTheRevolineTableThenListsIt() throws Exception {
		int root = storeCa("root");
		// With only idca and dn, createCrl opens the creation form instead of storing anything.
		assertEquals(CREATE, post("action", "createCrl", "idca", "" + root, "dn", "d").getForwardedUrl());
		assertEquals(LIST, create(root, root, "complete", "0"));
		assertEquals("2030-01-01 00:00:00", queryOne("SELECT nextpoll FROM crl WHERE idca = ? AND issuerid = ?", root, root));
		// The new revoline_<idca> table starts empty, since no revocation lines were posted.
		assertEquals("0", queryOne("SELECT COUNT(*) FROM revoline_" + root));
		String xml = read(((BeanListCrl) lastRequest.getAttribute("beanListCrl")).getListCrlXml());
		assertTrue(xml, xml.contains("<IDCRL>" + idcrl(root, "complete") + "</IDCRL><TYPE>complete</TYPE>"));
	}

	@Test
	public void createCrlRefusals() throws Exception {
		int root = storeCa("root");
		// A non-numeric valext "x" is refused with the literal text "Format non valide".
		assertEquals(CREATE, create(root, root, "complete", "x"));
		assertEquals("Format non valide", error());
		create(root, root, "complete", "0");
		// A second complete CRL for the same CA is refused, and the message is the errorCreateType
		// text with the type appended.
		assertEquals(CREATE, create(root, root, "complete", "0"));
		assertEquals(message("createCrl.errorCreateType") + "complete", error());
		int orphan = storeCa("orphan");
		// The orphan CA is refused with the invalidpath message.
		assertEquals(CREATE, create(orphan, orphan, "complete", "0"));
		assertEquals(message("createCrl.error.invalidpath"), error());
		int nocrlsign = storeCa("nocrlsign");
		assertEquals(CREATE, create(nocrlsign, nocrlsign, "complete", "0"));
		// This CA is refused with the nocrlsigninkeyusage message.
		assertEquals(message("createCrl.error.nocrlsigninkeyusage"), error());
		// Of all these attempts, only root's first complete CRL was stored.
		assertEquals("1", queryOne("SELECT COUNT(*) FROM crl"));
		// un émetteur de LCR est vérifié par le chemin de l'AC qu'il sert
		int inter = storeCa("inter");
		int issuer = storeCa("crlissuer");
		update("UPDATE ca SET idcrlissuer = ? WHERE idca = ?", issuer, inter);
		// inter's CRL is issued by crlissuer, matching the idcrlissuer just set on inter, and
		// creation succeeds while root still exists.
		assertEquals(LIST, create(inter, issuer, "complete", "0"));
		update("DELETE FROM ca WHERE idca = ?", root);
		// Once root is gone, a new delta CRL for inter fails on the path check, even though its
		// issuer has not changed.
		assertEquals(CREATE, create(inter, issuer, "delta", "0"));
		assertEquals(message("createCrl.error.invalidpath"), error());
	}

	@Test
	public void modifyCrlLoadsAndSavesTheCrl() throws Exception {
		int root = storeCa("root");
		create(root, root, "complete", "0");
		String idcrl = idcrl(root, "complete");
		// modifyCrl with the ids loads the stored CRL into the form bean.
		assertEquals("/jsp/crl/modifyCrl.jsp", post("action", "modifyCrl", "idcrl", idcrl, "idca", "" + root, "dn", "d").getForwardedUrl());
		BeanModifyCrl bean = (BeanModifyCrl) lastRequest.getAttribute("beanModifyCrl");
		// The bean gives nextpoll back in the dd/MM/yyyy HH:mm:ss input format.
		assertEquals("01/01/2030 00:00:00", bean.getNextpoll());
		assertEquals("http://127.0.0.1/x.crl", bean.getUrl());

		// Setting status E first lets the test see a checked save change it.
		update("UPDATE ca SET status = 'E' WHERE idca = ?", root);
		// Port 0 gives a free local port with a listening socket, so a checkUrl Y save can connect
		// to it. try-with-resources closes the socket once the save is checked.
		try (ServerSocket server = new ServerSocket(0)) {
			String url = "http://127.0.0.1:" + server.getLocalPort() + "/root.crl";
			assertEquals(LIST, modify(root, idcrl, url, "Y", "01/01/2030 00:00:00"));
			assertEquals(url, queryOne("SELECT url FROM crl WHERE idcrl = ?", idcrl));
		}
		assertEquals("2030-01-01 00:00:00", queryOne("SELECT nextupdate FROM crl WHERE idcrl = ?", idcrl));
		// A save that passed the URL check turns the CA's status from E into T.
		assertEquals("T", queryOne("SELECT status FROM ca WHERE idca = ?", root));

		update("UPDATE ca SET status = 'E' WHERE idca = ?", root);
		String closed = "http://127.0.0.1:" + closedPort() + "/root.crl";
		// With checkUrl Y, a URL on a port nobody listens on makes the save fail with
		// Error.badUrl.
		assertEquals("/jsp/crl/modifyCrl.jsp", modify(root, idcrl, closed, "Y", "01/01/2000 00:00:00"));
		assertEquals(message("Error.badUrl"), error());
		// The same URL goes through with checkUrl N, and the CA's status stays E.
		assertEquals(LIST, modify(root, idcrl, closed, "N", "01/01/2000 00:00:00"));
		assertEquals(closed, queryOne("SELECT url FROM crl WHERE idcrl = ?", idcrl));
		assertEquals("E", queryOne("SELECT status FROM ca WHERE idca = ?", root));
	}

	private String modify(int idca, String idcrl, String url, String checkUrl, String nextupdate) throws Exception {
		return post("action", "modifyCrlProcess", "idcrl", idcrl, "idca", "" + idca, "dn", "d", "idcrlissuer", "" + idca, "type", "complete",
				"url", url, "checkUrl", checkUrl, "version", "2", "subject", "s", "nextupdate", nextupdate, "valext", "0").getForwardedUrl();
	}

	private String importCrl(int idca, String idcrl, String file) throws Exception {
		// The multipart part is named "file", its bytes come from pki(file), and the remaining
		// pairs are form fields.
		return postMultipart("importCrl", "file", file, pki(file), "idcrl", idcrl, "idca", "" + idca, "dn", "d").getForwardedUrl();
	}

	@Test
	public void importCrlReplacesTheLinesKeepsTheFileAndItsHistory() throws Exception {
		int root = storeCa("root");
		create(root, root, "complete", "0");
		String idcrl = idcrl(root, "complete");
		assertEquals("/jsp/crl/importCrl.jsp", post("action", "importCrl", "idcrl", idcrl, "idca", "" + root, "dn", "d").getForwardedUrl());
		// The 'OLD' line shows that an import replaces every existing line of this CRL.
		update("INSERT INTO revoline_" + root + " (idcrl, idcertissuer, certnum, revodate) VALUES (?, ?, 'OLD', NOW())", idcrl, root);

		assertEquals("/jsp/crl/importCrl.jsp", importCrl(root, idcrl, "forged.crl"));
		assertEquals(message("importCrl.error"), error());
		// A refused import records no filename on the CRL.
		assertNull(queryOne("SELECT filename FROM crl WHERE idcrl = ?", idcrl));

		assertEquals(LIST, importCrl(root, idcrl, "root.crl"));
		// After the import, the only line is the one held in root.crl, with its certificate number
		// and reason.
		assertEquals("62D70D65C7A04E78AA6CA5C82064D0002F980DCA KEY_COMPROMISE",
				queryOne("SELECT CONCAT(certnum, ' ', reason) FROM revoline_" + root + " WHERE idcrl = ?", idcrl));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM revoline_" + root));
		String file = queryOne("SELECT filename FROM crl WHERE idcrl = ?", idcrl);
		// The import also writes a crlhistoric row with the same filename and a revoked count of
		// 1.
		assertEquals(file, queryOne("SELECT filename FROM crlhistoric WHERE idcrl = ? AND nbrevoked = 1", idcrl));
		// The stored file has the same bytes as the imported one and sits under
		// CRL_DIR/<idca>/<filename>.
		assertTrue(java.util.Arrays.equals(pki("root.crl"), Files.readAllBytes(CRL_DIR.resolve(root + "/" + file))));
		// thisupdate, formatted dd/MM/yyyy, later serves as both bounds of the history search so
		// that the import falls inside the range.
		String thisupdate = queryOne("SELECT DATE_FORMAT(thisupdate, '%d/%m/%Y') FROM crl WHERE idcrl = ?", idcrl);

		// exportCrl answers with a redirect to /crl/<idca>/<filename> on localhost:80, not with a
		// forward.
		assertEquals("http://localhost:80/crl/" + root + "/" + file,
				post("action", "exportCrl", "idca", "" + root, "idcrl", idcrl, "data", file).getRedirectedUrl());

		assertEquals("/jsp/crl/listHistoricCrl.jsp", post("action", "listHistoricCrl", "idca", "" + root, "idcrl", idcrl).getForwardedUrl());
		BeanListHistoricCrl bean = (BeanListHistoricCrl) lastRequest.getAttribute("beanListHistoricCrl");
		assertEquals(root, bean.getCrlissuer().getIdca());
		// With no dates posted, the history list is "<empty />". A range that matches nothing
		// gives "<ROWSET></ROWSET>" instead.
		assertEquals("<empty />", read(bean.getListHistoricCrlXml()));
		post("action", "listHistoricCrl", "idca", "" + root, "idcrl", idcrl, "begindate", thisupdate, "enddate", thisupdate);
		String xml = read(((BeanListHistoricCrl) lastRequest.getAttribute("beanListHistoricCrl")).getListHistoricCrlXml());
		assertTrue(xml, xml.contains("<NBREVOKED>1</NBREVOKED><FILENAME>" + file + "</FILENAME>"));
		post("action", "listHistoricCrl", "idca", "" + root, "idcrl", idcrl, "begindate", "01/01/2000", "enddate", "31/12/2000");
		assertEquals("<ROWSET></ROWSET>", read(((BeanListHistoricCrl) lastRequest.getAttribute("beanListHistoricCrl")).getListHistoricCrlXml()));
	}

	@Test
	public void listRevolineAddsLinesByHand() throws Exception {
		int root = storeCa("root");
		create(root, root, "complete", "0");
		String idcrl = idcrl(root, "complete");
		assertEquals("/jsp/crl/listRevoline.jsp", post("action", "listRevoline", "idca", "" + root, "idcrl", idcrl).getForwardedUrl());
		// Posting listRevoline with a certnum adds a line, and revodate is parsed as dd/MM/yyyy
		// HH:mm:ss.
		post("action", "listRevoline", "idca", "" + root, "idcrl", idcrl, "certnum", "0A", "revodate", "17/12/2026 10:00:00", "reason", "r",
				"idcertissuer", "" + root);
		assertEquals("2026-12-17 10:00:00", queryOne("SELECT revodate FROM revoline_" + root + " WHERE certnum = '0A' AND idcrl = ?", idcrl));
		// A dd-MM-yyyy date is refused, no line is added, and the request still carries a
		// beanModifyRevoline.
		post("action", "listRevoline", "idca", "" + root, "idcrl", idcrl, "certnum", "0B", "revodate", "17-12-2026", "idcertissuer", "" + root);
		assertEquals(message("Error.badFormatDateDDMMYYYY_HHMMSS"), error());
		assertNotNull(lastRequest.getAttribute("beanModifyRevoline"));
		assertEquals("1", queryOne("SELECT COUNT(*) FROM revoline_" + root));
		// An empty idcertissuer is refused as a bad integer.
		post("action", "listRevoline", "idca", "" + root, "idcrl", idcrl, "certnum", "0C", "revodate", "17/12/2026 10:00:00", "idcertissuer", "");
		assertEquals(message("Error.badFormatInteger"), error());
		assertEquals("1", queryOne("SELECT COUNT(*) FROM revoline_" + root));
		// The line list lives in the session, not the request, and still holds the single valid
		// line.
		assertEquals(1, ((BeanListRevoline) session.getAttribute("beanListRevoline")).getList().length);
	}

	@Test
	public void putRequestCrlQueuesOneRequestPerCrl() throws Exception {
		int root = storeCa("root");
		create(root, root, "complete", "0");
		String idcrl = idcrl(root, "complete");
		// The first request for this CRL is queued, and the processing message is read through
		// error().
		assertEquals(LIST, post("action", "putRequestCrl", "idca", "" + root, "idcrl", idcrl).getForwardedUrl());
		assertEquals(message("putRequestCrl.processing"), error());
		// A second request for the same CRL is refused with notprocessing, so only one row reaches
		// crlrequest.
		post("action", "putRequestCrl", "idca", "" + root, "idcrl", idcrl);
		assertEquals(message("putRequestCrl.notprocessing"), error());
		assertEquals("1", queryOne("SELECT COUNT(*) FROM crlrequest WHERE idcrl = ?", idcrl));
	}

}
