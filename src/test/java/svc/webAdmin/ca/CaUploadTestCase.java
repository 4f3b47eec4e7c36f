package svc.webAdmin.ca;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import svc.webAdmin.SvcTestCase;

/**
 * The harness with uploads that name their action, as the upload forms do in their URL (the
 * servlet does not read multipart fields), and a content type kept as it is set (the mock's own
 * parsing of it needs spring-web, which the test path lacks).
 */
public abstract class CaUploadTestCase extends SvcTestCase {

	private String uploadAction;

	@Override
	protected MockHttpServletRequest request(String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/SrvAdmin") {
			private String type;

			@Override
			public void setContentType(String contentType) {
				type = contentType;
			}

			@Override
			public String getContentType() {
				return type;
			}
		};
		request.setSession(session);
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		if (uploadAction != null) {
			request.addParameter("action", uploadAction);
			uploadAction = null;
		}
		return request;
	}

	/** Uploads file (a certificate) to action with the fields before it. */
	protected MockHttpServletResponse upload(String action, byte[] file, String... fields) throws Exception {
		uploadAction = action;
		return postMultipart("file", "ca.der", file, fields);
	}

	/** The idpol of a test policy, created when missing. */
	protected String policy() throws Exception {
		if (queryOne("SELECT idpol FROM policy WHERE lib = 'TEST'") == null) {
			update("INSERT INTO policy (iddom, lib, pkix, validity, pollinterval) VALUES (1, 'TEST', 'Y', 7, 60)");
		}
		return queryOne("SELECT idpol FROM policy WHERE lib = 'TEST'");
	}

}
