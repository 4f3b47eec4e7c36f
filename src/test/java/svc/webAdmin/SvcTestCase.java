package svc.webAdmin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

import svc.common.tools.DBSource;
import svc.webAdmin.web.servlets.SrvAdmin;

/**
 * Harness of the tests: a fresh database built from svc.sql before each test, the servlet
 * initialised as the container does, and requests sent through doPost. The database name is the
 * system property test.db (default svc_test).
 */
public abstract class SvcTestCase {

	protected static final String SERVER = "jdbc:mariadb://127.0.0.1:3306/";
	protected static final String DB = System.getProperty("test.db", "svc_test");

	protected static SrvAdmin servlet;

	/** The session of the user logged in by login(), sent with every request. */
	protected MockHttpSession session;

	@BeforeClass
	public static void startServlet() throws Exception {
		System.setProperty("jdbc.url", SERVER + DB);
		System.setProperty("jdbc.user", "root");
		System.setProperty("jdbc.password", "");
		if (servlet == null) {
			servlet = new SrvAdmin();
			servlet.init(new MockServletConfig(new MockServletContext()));
		}
	}

	@Before
	public void buildDatabase() throws Exception {
		String script = new String(Files.readAllBytes(Paths.get("src/main/sql/svc.sql")), StandardCharsets.UTF_8);
		try (Connection con = DriverManager.getConnection(SERVER, "root", ""); Statement st = con.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS " + DB);
			st.execute("CREATE DATABASE " + DB + " CHARACTER SET utf8mb4");
			st.execute("USE " + DB);
			for (String sql : script.replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
				if (!sql.trim().isEmpty()) {
					st.execute(sql);
				}
			}
		}
		session = new MockHttpSession();
	}

	/** Sends name/value pairs as a POST through the servlet. */
	protected MockHttpServletResponse post(String... params) throws Exception {
		MockHttpServletRequest request = request(params);
		return send(request);
	}

	protected MockHttpServletRequest request(String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/SrvAdmin");
		request.setSession(session);
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	protected MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		lastRequest = request;
		servlet.doPost(request, response);
		return response;
	}

	/** The request of the last send, to read the attributes the action set. */
	protected MockHttpServletRequest lastRequest;

	/**
	 * A multipart/form-data POST to SrvAdmin?action=<action>: the fields as name/value pairs, then
	 * the file part.
	 */
	protected MockHttpServletResponse postMultipart(String action, String fileField, String fileName, byte[] file, String... fields) throws Exception {
		String boundary = "----svcboundary";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(file);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		MockHttpServletRequest request = request("action", action);
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setContent(body.toByteArray());
		return send(request);
	}

	/** Logs in as a seeded user (password = the user id in lower case). */
	protected MockHttpServletResponse login(String iduser) throws Exception {
		return post("action", "login", "iduser", iduser, "password", iduser.toLowerCase(), "language", "fr");
	}

	/** The message that the action left in the session's BeanError (read once). */
	protected String error() {
		svc.webAdmin.web.beans.admin.BeanError beanError = (svc.webAdmin.web.beans.admin.BeanError) session.getAttribute("beanError");
		return beanError == null ? null : beanError.getError();
	}

	/** The message of a key in the French bundle. */
	protected String message(String key) {
		return java.util.ResourceBundle.getBundle("messages", new java.util.Locale("fr", "FR")).getString(key);
	}

	/** The first column of the first row of a query, or null. */
	protected String queryOne(String sql, Object... params) throws Exception {
		try (Connection con = DBSource.getBackOfficeConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Runs an update and returns the count of rows. */
	protected int update(String sql, Object... params) throws Exception {
		try (Connection con = DBSource.getBackOfficeConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			return ps.executeUpdate();
		}
	}

	/** The bytes of a test file under src/test/resources/pki. */
	protected static byte[] pki(String name) throws Exception {
		return Files.readAllBytes(Paths.get("src/test/resources/pki/" + name));
	}

	/**
	 * Stores the certificate pki/<name>.der as a new CA (status N) straight in the database, with
	 * a test policy, and returns its idca.
	 */
	protected int storeCa(String name) throws Exception {
		byte[] der = pki(name + ".der");
		java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
				.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(der));
		if (queryOne("SELECT idpol FROM policy WHERE lib = 'TEST'") == null) {
			update("INSERT INTO policy (iddom, lib, pkix, validity, pollinterval) VALUES (1, 'TEST', 'PKIX', 7, 60)");
		}
		update("INSERT INTO ca (dn, larlastupdate, idpol, begindate, enddate, isroot, certhash, cert) VALUES (?, NOW(), "
				+ "(SELECT idpol FROM policy WHERE lib = 'TEST'), ?, ?, ?, ?, ?)", cert.getSubjectDN().toString(),
				new java.sql.Timestamp(cert.getNotBefore().getTime()), new java.sql.Timestamp(cert.getNotAfter().getTime()),
				svc.vercac.ACPathVerifier.signs(cert, cert) ? "Y" : "N",
				String.format("%064x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(der))), der);
		return Integer.parseInt(queryOne("SELECT MAX(idca) FROM ca"));
	}

	/** A server on a free port of this machine that answers every request with "not xml". */
	protected static com.sun.net.httpserver.HttpServer notXmlServer() throws Exception {
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			x.sendResponseHeaders(200, 7);
			x.getResponseBody().write("not xml".getBytes());
			x.close();
		});
		server.start();
		return server;
	}

	/** A port of this machine where nothing listens. */
	protected static int closedPort() throws Exception {
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Reads a whole StringReader, as a page does. */
	protected static String read(java.io.Reader reader) throws Exception {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		for (int n; (n = reader.read(buf)) > 0;) {
			sb.append(buf, 0, n);
		}
		return sb.toString();
	}

}
