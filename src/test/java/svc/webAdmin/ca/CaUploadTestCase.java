package svc.webAdmin.ca;

import org.springframework.mock.web.MockHttpServletResponse;

import svc.webAdmin.SvcTestCase;

/**
 * The harness with certificate uploads and a test policy.
 */
public abstract class CaUploadTestCase extends SvcTestCase {

	/** Uploads file (a certificate) to action with the fields before it. */
	protected MockHttpServletResponse upload(String action, byte[] file, String... fields) throws Exception {
		return postMultipart(action, "file", "ca.der", file, fields);
	}

	/** The idpol of a test policy, created when missing. */
	protected String policy() throws Exception {
		if (queryOne("SELECT idpol FROM policy WHERE lib = 'TEST'") == null) {
			update("INSERT INTO policy (iddom, lib, pkix, validity, pollinterval) VALUES (1, 'TEST', 'Y', 7, 60)");
		}
		return queryOne("SELECT idpol FROM policy WHERE lib = 'TEST'");
	}

}
