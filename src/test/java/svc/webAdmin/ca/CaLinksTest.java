/*
 * Checks three CA actions run as CAMGR: addCaLdap publishes a stored CA certificate to an
 * in-memory LDAP directory, caPath lists a CA's chain of DNs up to its root, and createCrlIssuer
 * takes an uploaded CRL signer certificate and links it to a CA. CAs are inserted straight into
 * the database by storeCa from files under pki. The directory runs once for the whole class, and
 * each test sets ldap.url itself so it can point the action elsewhere.
 */
package svc.webAdmin.ca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import svc.standins.LdapDirectory;
import svc.webAdmin.web.beans.ca.BeanCaPath;
import svc.webAdmin.web.beans.ca.BeanCreateCrlIssuer;

/**
 * LDAP publication, CA path and CRL issuer.
 */
public class CaLinksTest extends CaUploadTestCase {

	/**
	 * Shared by every test of the class, under the base dc=svc,dc=local that ldap.base also names.
	 */
	private static InMemoryDirectoryServer directory;

	@BeforeClass
	public static void startDirectory() throws Exception {
		directory = LdapDirectory.start(0, "dc=svc,dc=local");
		System.setProperty("ldap.base", "dc=svc,dc=local");
	}

	@AfterClass
	public static void stopDirectory() {
		directory.shutDown(true);
	}

	@Test
	public void addCaLdapPublishesTheCertificateInTheDirectory() throws Exception {
		login("CAMGR");
		int idca = storeCa("root");
		// Set here, once the directory's listen port is known.
		System.setProperty("ldap.url", "ldap://127.0.0.1:" + directory.getListenPort());
		for (int i = 0; i < 2; i++) { // created, then replaced
			assertEquals("/jsp/ca/listCa.jsp", post("action", "addCaLdap", "idca", "" + idca).getForwardedUrl());
			assertEquals(message("addCaLdap.success"), error());
		}
		// The entry is cn=<subject CN> under the base, and cACertificate;binary holds exactly the
		// bytes of root.der.
		assertArrayEquals(pki("root.der"), directory.getEntry("cn=Test Root CA,dc=svc,dc=local").getAttributeValueBytes("cACertificate;binary"));

		// A port where nothing listens makes publication fail: the action still forwards to
		// listCa.jsp but sets addCaLdap.error.
		System.setProperty("ldap.url", "ldap://127.0.0.1:" + closedPort());
		assertEquals("/jsp/ca/listCa.jsp", post("action", "addCaLdap", "idca", "" + idca).getForwardedUrl());
		assertEquals(message("addCaLdap.error"), error());
	}

	@Test
	public void caPathGoesUpToTheRootOrSaysNone() throws Exception {
		login("CAMGR");
		storeCa("root");
		int inter = storeCa("inter");
		int orphan = storeCa("orphan");
		// The path starts at the CA itself and ends at the root, each DN as the certificate's
		// subject prints it.
		assertEquals("/jsp/ca/caPath.jsp", post("action", "caPath", "idca", "" + inter, "dn", "Test", "status", "").getForwardedUrl());
		assertArrayEquals(new String[] {"CN=Test Intermediate CA, O=SVC, C=FR", "CN=Test Root CA, O=SVC, C=FR"},
				((BeanCaPath) lastRequest.getAttribute("beanCaPath")).getCapath());
		assertEquals("", error());
		// For orphan no path is found: the array is empty and the message is nocalcpath.
		post("action", "caPath", "idca", "" + orphan);
		assertEquals(0, ((BeanCaPath) lastRequest.getAttribute("beanCaPath")).getCapath().length);
		assertEquals(message("nocalcpath"), error());
	}

	/** inter and root stored, inter under a PRISv2 certificate policy; returns inter's idca. */
	private String interUnderPrisV2() throws Exception {
		storeCa("root");
		int inter = storeCa("inter");
		// The PRISv2 category is what createCrlIssuer checks against; createCrlIssuerRefusals
		// later changes it to one the check does not handle.
		update("INSERT INTO pc (oidpc, name, category) VALUES ('1.2.250.1.999.9.1', 'PC', 'PRISv2')");
		update("UPDATE ca SET oidpc = '1.2.250.1.999.9.1' WHERE idca = ?", inter);
		return "" + inter;
	}

	@Test
	public void createCrlIssuerStoresAndLinksTheCrlSigner() throws Exception {
		login("CAMGR");
		String inter = interUnderPrisV2();
		// With only idca, the action opens the form bound to that CA.
		assertEquals("/jsp/ca/createCrlIssuer.jsp", post("action", "createCrlIssuer", "idca", inter).getForwardedUrl());
		assertEquals(Integer.parseInt(inter), ((BeanCreateCrlIssuer) lastRequest.getAttribute("beanCreateCrlIssuer")).getIdca());

		// The signer is stored as a new ca row with iscrlissuer Y and status N, and the CA's
		// idcrlissuer points at that row.
		assertEquals("/jsp/ca/listCa.jsp", upload("createCrlIssuer", pki("crlissuer.der"), "idca", inter, "idpol", policy(), "oidpc", "").getForwardedUrl());
		String issuer = queryOne("SELECT MAX(idca) FROM ca");
		assertEquals("Y N", queryOne("SELECT CONCAT_WS(' ', iscrlissuer, status) FROM ca WHERE idca = ?", issuer));
		assertEquals(issuer, queryOne("SELECT idcrlissuer FROM ca WHERE idca = ?", inter));
		// a root's CRL issuer has the root's DN but the root's key signed it: not a root
		int root2 = storeCa("root2");
		update("UPDATE ca SET oidpc = '1.2.250.1.999.9.1' WHERE idca = ?", root2);
		upload("createCrlIssuer", pki("root2crlissuer.der"), "idca", "" + root2, "idpol", policy(), "oidpc", "");
		assertEquals("N", queryOne("SELECT isroot FROM ca WHERE idca = (SELECT idcrlissuer FROM ca WHERE idca = ?)", root2));
	}

	@Test
	public void createCrlIssuerRefusals() throws Exception {
		login("CAMGR");
		String inter = interUnderPrisV2();
		String idpol = policy();
		// A CRL file instead of a certificate.
		upload("createCrlIssuer", pki("root.crl"), "idca", inter, "idpol", idpol, "oidpc", "");
		assertEquals(message("createCrlIssuer.error.wrongFile"), error());
		// root.der's DN differs from inter's; the form is shown again.
		assertEquals("/jsp/ca/createCrlIssuer.jsp", upload("createCrlIssuer", pki("root.der"), "idca", inter, "idpol", idpol, "oidpc", "").getForwardedUrl());
		assertEquals(message("createCrlIssuer.error.notsamedn"), error());
		// A certificate whose key usage lacks cRLSign.
		upload("createCrlIssuer", pki("nocrlsign.der"), "idca", inter, "idpol", idpol, "oidpc", "");
		assertEquals(message("createCrlIssuer.error.nocrlsigninkeyusage"), error());
		// keyCertSign and cRLSign but not a CA: the PRISv2 "AC" profile refuses it
		upload("createCrlIssuer", pki("notca.der"), "idca", inter, "idpol", idpol, "oidpc", "");
		assertEquals(message("createCrlIssuer.error.bv"), error());
		// a category the check does not handle
		update("UPDATE pc SET category = 'PRISv3'");
		upload("createCrlIssuer", pki("crlissuer.der"), "idca", inter, "idpol", idpol, "oidpc", "");
		assertEquals(message("createCrlIssuer.error.bv"), error());
		// Only root and inter remain, so none of the refused uploads stored a ca row.
		assertEquals("2", queryOne("SELECT COUNT(*) FROM ca"));
	}

}
