/*
 * Stand-in for the SVC responder, the certificate validation server (another program, not here).
 * It answers svc.clients.ClientSvc's XML request for real: it decodes the certificate and reports
 * certStatus 0 inside its validity period, 1 before it, 2 after it, and errorCode 1 with the
 * reason when the request cannot be read.
 */
package svc.standins;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import svc.common.tools.XMLEncoder;

public class SvcResponder implements HttpHandler {

	/**
	 * Serves path on 127.0.0.1:port (0: a free port, see getAddress()).
	 */
	public static HttpServer start(int port, String path) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(path, new SvcResponder());
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		int errorCode = 0;
		int certStatus = 0;
		String message;
		try {
			InputStream in = exchange.getRequestBody();
			Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			NodeList nodes = request.getElementsByTagName("certificate");
			if (nodes.getLength() == 0) {
				throw new IllegalArgumentException("no certificate in the request");
			}
			byte[] der = Base64.getMimeDecoder().decode(nodes.item(0).getTextContent().trim());
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
			message = "Certificate valid: " + cert.getSubjectX500Principal().getName();
			try {
				cert.checkValidity();
			} catch (CertificateNotYetValidException e) {
				certStatus = 1;
				message = "Certificate not valid before " + cert.getNotBefore() + ": " + cert.getSubjectX500Principal().getName();
			} catch (CertificateExpiredException e) {
				certStatus = 2;
				message = "Certificate expired on " + cert.getNotAfter() + ": " + cert.getSubjectX500Principal().getName();
			}
		} catch (Exception e) {
			errorCode = 1;
			certStatus = -1;
			message = "Unreadable request: " + e.getMessage();
		}
		byte[] answer = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><svcResponse><errorCode>" + errorCode + "</errorCode><certStatus>" + certStatus
				+ "</certStatus><message>" + XMLEncoder.xmlEncode(message, true) + "</message></svcResponse>").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

}
