/*
 * Drives the console's trust domain and extended key usage actions as an operator would. Each test
 * posts action forms through SvcTestCase, then checks the JSP it is forwarded to, the message read
 * by error(), the bean left on lastRequest and rows of the trustdom table. Expected domain OIDs
 * are PREFIX followed by a counter starting at 1 in every test. Names are expected to be stored
 * trimmed and upper-cased, with clashes found regardless of case.
 */
package svc.webAdmin.pv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.ca.BeanListCa;
import svc.webAdmin.web.beans.pv.BeanEKU;
import svc.webAdmin.web.beans.pv.BeanListDC;
import svc.webAdmin.web.beans.pv.BeanListEKU;
import svc.webAdmin.web.beans.pv.BeanModifyDC;

public class TrustDomainTest extends SvcTestCase {

	/**
	 * Arc that created domain OIDs are expected to start with: the first domain a test creates is
	 * PREFIX + "1", the second PREFIX + "2".
	 */
	static final String PREFIX = "1.2.250.1.999.2.";

	/**
	 * Runs before each test, so every action below is posted in an OPERATOR session.
	 */
	@Before
	public void operator() throws Exception {
		login("OPERATOR");
	}

	@Test
	public void createDCGivesTheNextOidAndRefusesATakenName() throws Exception {
		// The leading space and lower case are expected to be stored as "DOM A". Success and
		// refusal both forward to createDC.jsp, so only the message tells them apart.
		assertEquals("/jsp/pv/createDC.jsp", post("action", "createDC", "name", " dom a").getForwardedUrl());
		assertEquals(message("createDC.success"), error());
		post("action", "createDC", "name", "dom b");
		assertEquals("DOM A", queryOne("SELECT name FROM trustdom WHERE idtrustdom = ?", PREFIX + "1"));
		assertEquals("DOM B", queryOne("SELECT name FROM trustdom WHERE idtrustdom = ?", PREFIX + "2"));
		// "Dom A" differs from the stored "DOM A" only by case, yet it is refused, and the count
		// below shows no third row was inserted.
		assertEquals("/jsp/pv/createDC.jsp", post("action", "createDC", "name", "Dom A").getForwardedUrl());
		assertEquals(message("createDC.errorNom"), error());
		assertEquals("2", queryOne("SELECT COUNT(*) FROM trustdom"));
	}

	@Test
	public void listDCFiltersByNameAndByTheOidAfterThePrefix() throws Exception {
		post("action", "createDC", "name", "dom a");
		post("action", "createDC", "name", "dom b");
		assertEquals("/jsp/pv/listDC.jsp", post("action", "searchDC").getForwardedUrl());
		assertEquals("/jsp/pv/listDC.jsp", post("action", "listDC", "name", "dom a", "oid", "").getForwardedUrl());
		String xml = read(((BeanListDC) lastRequest.getAttribute("beanListDC")).getListDCXml());
		assertTrue(xml.contains("<IDTRUSTDOM>" + PREFIX + "1</IDTRUSTDOM><NAME>DOM A</NAME>"));
		assertFalse(xml.contains("DOM B"));
		// "2" also occurs inside PREFIX itself, so DOM A being absent shows the oid filter matches
		// only the part after the prefix, here PREFIX + "2".
		post("action", "listDC", "name", "", "oid", "2");
		xml = read(((BeanListDC) lastRequest.getAttribute("beanListDC")).getListDCXml());
		assertTrue(xml.contains("DOM B"));
		assertFalse(xml.contains("DOM A"));
	}

	@Test
	public void modifyDCShowsTheDomainAndModifyDCProcessRenamesIt() throws Exception {
		post("action", "createDC", "name", "dom a");
		// The form is opened with the full OID as idtrustdom, while the save below sends it as OID
		// and returns to the list page.
		assertEquals("/jsp/pv/modifyDC.jsp", post("action", "modifyDC", "idtrustdom", PREFIX + "1").getForwardedUrl());
		BeanModifyDC bean = (BeanModifyDC) lastRequest.getAttribute("beanModifyDC");
		assertEquals(PREFIX + "1", bean.getOID());
		assertEquals("DOM A", bean.getName());
		assertEquals("/jsp/pv/listDC.jsp", post("action", "modifyDCProcess", "OID", PREFIX + "1", "name", "dom z").getForwardedUrl());
		assertEquals(message("modifyDC.success"), error());
		assertEquals("DOM Z", queryOne("SELECT name FROM trustdom WHERE idtrustdom = ?", PREFIX + "1"));
		post("action", "createDC", "name", "dom b");
		// Renaming DOM Z to the name DOM B already holds gives modifyDC.errorNom.
		post("action", "modifyDCProcess", "OID", PREFIX + "1", "name", "dom b");
		assertEquals(message("modifyDC.errorNom"), error());
	}

	@Test
	public void addCAtoDCSetsTheDomainsCAsWhichThePopupLists() throws Exception {
		// The two CAs' ids are posted as idca values below, and the CA list XML is expected to
		// name them Test Root CA and Test Intermediate CA.
		String root = String.valueOf(storeCa("root"));
		String inter = String.valueOf(storeCa("inter"));
		post("action", "createDC", "name", "dom a");
		String dc = PREFIX + "1";
		// With only idtrustdom, addCAtoDC shows the form: the domain's name, no linked CAs yet,
		// and both CAs in the XML.
		assertEquals("/jsp/pv/addNewCAtoDC.jsp", post("action", "addCAtoDC", "idtrustdom", dc).getForwardedUrl());
		BeanListCa bean = (BeanListCa) lastRequest.getAttribute("beanListCa");
		assertEquals("DOM A", bean.getNameDC());
		assertEquals(0, bean.getListCA().length);
		String xml = read(bean.getListCaXml());
		assertTrue(xml.contains("Test Root CA") && xml.contains("Test Intermediate CA"));

		assertEquals("/jsp/pv/listDC.jsp", post("action", "addCAtoDC", "idtrustdom", dc, "idca", root, "idca", inter).getForwardedUrl());
		assertEquals(message("addACtoDC.success"), error());
		// Posting inter alone replaces the domain's set rather than adding to it, so reopening the
		// form on the next line shows only inter.
		post("action", "addCAtoDC", "idtrustdom", dc, "idca", inter);
		post("action", "addCAtoDC", "idtrustdom", dc);
		assertArrayEquals(new String[] {inter}, ((BeanListCa) lastRequest.getAttribute("beanListCa")).getListCA());

		// The popup lists only the domain's own CAs, so the root CA dropped above is absent.
		assertEquals("/jsp/pv/listCaFromDCPopUP.jsp", post("action", "listCaFromDCPopUp", "idtrustdom", dc).getForwardedUrl());
		xml = read(((BeanListCa) lastRequest.getAttribute("beanListCa")).getListCaXml());
		assertTrue(xml.contains("<IDCA>" + inter + "</IDCA>") && xml.contains("Test Intermediate CA"));
		assertFalse(xml.contains("Test Root CA"));
	}

	@Test
	public void createEKUStoresUniqueEKUsThatListEKUShows() throws Exception {
		assertEquals("/jsp/pv/createEKU.jsp", post("action", "createEKU").getForwardedUrl());
		assertEquals("1.3.6.1.5.5.7.3.", ((BeanEKU) lastRequest.getAttribute("beanEKU")).getPrefixeEKU());
		post("action", "createEKU", "oid", "1.3.6.1.5.5.7.3.1", "name", " server auth ");
		assertEquals(message("createEKU.success"), error());
		post("action", "createEKU", "oid", "1.3.6.1.5.5.7.3.2", "name", "client auth");
		// The same OID under another name and, two lines down, another OID under a name differing
		// only by case both get createEKU.errorNom.
		post("action", "createEKU", "oid", "1.3.6.1.5.5.7.3.1", "name", "other");
		assertEquals(message("createEKU.errorNom"), error());
		post("action", "createEKU", "oid", "1.3.6.1.5.5.7.3.9", "name", "Client Auth");
		assertEquals(message("createEKU.errorNom"), error());

		assertEquals("/jsp/pv/listEKU.jsp", post("action", "listEKU").getForwardedUrl());
		String xml = read(((BeanListEKU) lastRequest.getAttribute("beanListEKU")).getListEKUXml());
		// Only the two accepted EKUs appear, with names trimmed and upper-cased. CLIENT AUTH is
		// listed first although it was created after SERVER AUTH.
		assertEquals("<ROWSET><ROW><OID>1.3.6.1.5.5.7.3.2</OID><NAME>CLIENT AUTH</NAME></ROW>"
				+ "<ROW><OID>1.3.6.1.5.5.7.3.1</OID><NAME>SERVER AUTH</NAME></ROW></ROWSET>", xml);
	}

}
