/*
 * Sends one certificate-status request to an SVC responder and turns the XML reply into an
 * SvcSimpleResponse. The certificate is DER-encoded and then base64-encoded, and the four
 * identifiers are XML-escaped. All of them are joined into a fixed request document and POSTed as
 * UTF-8. The reply stream goes to a default DOM parser, and the resulting document is handed to
 * SvcSimpleResponse, which checks its shape.
 */
package svc.clients;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import svc.common.tools.XMLEncoder;

/**
 * Client of the SVC responder: one XML request by HTTP POST, one XML answer.
 * The request: <svcRequest><certificate>base64 DER</certificate><idTrustDomain/><idPV/><free/><oidPC/></svcRequest>.
 */
public class ClientSvc {

	/**
	 * Asks the responder at url for the status of cert; IOException when it cannot be reached,
	 * SAXException when its answer is not XML.
	 */
	public static SvcSimpleResponse sendAndParseXmlRequest(String url, X509Certificate cert, String iddomain, String idpv, String free, String oidpc) throws IOException, SAXException {
		String der;
		try {
			// Base64 output uses only letters, digits, '+', '/' and '=', so it goes into the XML
			// without escaping, unlike the four identifiers below.
			der = Base64.getEncoder().encodeToString(cert.getEncoded());
		} catch (CertificateEncodingException e) {
			// Only the message of the encoding failure is kept, and the caller sees it as an
			// IOException, the same type as a network failure.
			throw new IOException(e.getMessage());
		}
		// xmlEncode turns null into an empty string, so a missing identifier gives an empty
		// element such as <free></free> rather than the text null.
		String request = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><svcRequest><certificate>" + der + "</certificate>"
				+ "<idTrustDomain>" + XMLEncoder.xmlEncode(iddomain, true) + "</idTrustDomain>"
				+ "<idPV>" + XMLEncoder.xmlEncode(idpv, true) + "</idPV>"
				+ "<free>" + XMLEncoder.xmlEncode(free, true) + "</free>"
				+ "<oidPC>" + XMLEncoder.xmlEncode(oidpc, true) + "</oidPC></svcRequest>";
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Ten seconds to connect and thirty to read. HttpURLConnection's default of zero means
			// wait forever, so a stalled responder would block the caller without these.
			con.setConnectTimeout(10000);
			con.setReadTimeout(30000);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			// The body must be fully written and the stream closed before getInputStream, which
			// sends the request and reads the status. A 4xx or 5xx status makes getInputStream
			// throw an IOException.
			OutputStream out = con.getOutputStream();
			out.write(request.getBytes("UTF-8"));
			out.close();
			InputStream in = con.getInputStream();
			try {
				return new SvcSimpleResponse(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
			} catch (ParserConfigurationException e) {
				// A parser that cannot be configured is reported as a SAXException, the same as an
				// unparsable answer.
				throw new SAXException(e);
			} finally {
				in.close();
			}
		} finally {
			con.disconnect();
		}
	}

}
