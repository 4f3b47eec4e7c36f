/*
 * Drives the policy actions as a CAMGR user through posted requests and checks both the forwarded
 * page and the policy table. The first test walks through create, list and modify. A createPolicy
 * post without fields only opens the form, and the same post with fields stores the row and
 * forwards to the list. modifyPolicy loads the form bean, and modifyPolicyProcess saves the
 * changes. The second test shows that a label clashing with an existing one is refused on create
 * and on rename, and that a non-numeric validity is refused.
 */
package svc.webAdmin.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import svc.webAdmin.SvcTestCase;
import svc.webAdmin.web.beans.ca.BeanListPolicies;
import svc.webAdmin.web.beans.ca.BeanModifyPolicy;

public class PolicyTest extends SvcTestCase {

	@Test
	public void policiesAreCreatedListedAndModified() throws Exception {
		login("CAMGR");
		assertEquals("/jsp/ca/createPolicy.jsp", post("action", "createPolicy").getForwardedUrl());
		// The creation form bean offers exactly three validation domains to choose from.
		assertEquals(3, ((BeanModifyPolicy) lastRequest.getAttribute("beanModifyPolicy")).getAllValdom().length);

		assertEquals("/jsp/ca/listPolicies.jsp", post("action", "createPolicy", "iddom", "2", "lib", "Gold", "pkix", "Y", "validity", "7",
				"pollinterval", "60").getForwardedUrl());
		String idpol = queryOne("SELECT idpol FROM policy WHERE lib = 'Gold'");
		// CONCAT_WS joins the four columns with single spaces, and the query has no WHERE clause,
		// so it reads the only policy row there is.
		assertEquals("2 Y 7 60", queryOne("SELECT CONCAT_WS(' ', iddom, pkix, validity, pollinterval) FROM policy"));
		post("action", "listPolicies");
		String xml = read(((BeanListPolicies) lastRequest.getAttribute("beanListPolicies")).getListPoliciesXml());
		assertTrue(xml.contains("<IDPOL>" + idpol + "</IDPOL><LIB>Gold</LIB><VALDOM>QUALIFIED</VALDOM>"));

		assertEquals("/jsp/ca/modifyPolicy.jsp", post("action", "modifyPolicy", "idpol", idpol).getForwardedUrl());
		// The label was posted as "Gold", yet the modify form bean returns it upper-cased as
		// "GOLD".
		assertEquals("GOLD", ((BeanModifyPolicy) lastRequest.getAttribute("beanModifyPolicy")).getLib());
		// pkix is left out of this post, and the row is then expected to hold N for it.
		assertEquals("/jsp/ca/listPolicies.jsp", post("action", "modifyPolicyProcess", "idpol", idpol, "iddom", "1", "lib", "Silver",
				"validity", "3", "pollinterval", "30").getForwardedUrl());
		assertEquals("1 Silver N 3 30", queryOne("SELECT CONCAT_WS(' ', iddom, lib, pkix, validity, pollinterval) FROM policy"));
	}

	@Test
	public void duplicateLabelsAndNonNumericFieldsAreRefused() throws Exception {
		login("CAMGR");
		post("action", "createPolicy", "iddom", "1", "lib", "Gold", "validity", "7", "pollinterval", "60");
		// "GOLD" differs from the stored "Gold" only in case, yet it is refused as a duplicate, so
		// the label check ignores case.
		assertEquals("/jsp/ca/createPolicy.jsp", post("action", "createPolicy", "iddom", "1", "lib", "GOLD", "validity", "7", "pollinterval", "60")
				.getForwardedUrl());
		assertEquals(message("createPolicy.errorNom"), error());
		post("action", "createPolicy", "iddom", "1", "lib", "Silver", "validity", "seven", "pollinterval", "60");
		assertEquals(message("createPolicy.errorParam"), error());

		post("action", "createPolicy", "iddom", "1", "lib", "Silver", "validity", "7", "pollinterval", "60");
		String idpol = queryOne("SELECT idpol FROM policy WHERE lib = 'Silver'");
		assertEquals("/jsp/ca/modifyPolicy.jsp", post("action", "modifyPolicyProcess", "idpol", idpol, "iddom", "1", "lib", "Gold",
				"validity", "7", "pollinterval", "60").getForwardedUrl());
		assertEquals(message("modifyPolicy.errorNom"), error());
		// Only Gold and Silver exist: neither the duplicate nor the non-numeric create added a
		// row.
		assertEquals("2", queryOne("SELECT COUNT(*) FROM policy"));
	}

}
