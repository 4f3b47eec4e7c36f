package svc.clients;

import java.io.IOException;
import java.security.cert.X509Certificate;

import org.xml.sax.SAXException;

/**
 * Client of the SVC responder.
 */
public class ClientSvc {

	public static SvcSimpleResponse sendAndParseXmlRequest(String url, X509Certificate cert, String iddomain, String idpv, String free, String oidpc) throws IOException, SAXException {
		throw new UnsupportedOperationException("[B1]");
	}

}
