/*
 * Holds the three values read from a responder's XML answer: error code, certificate status and
 * message. They are extracted once in the constructor and only read afterwards.
 */
package svc.clients;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * What the SVC responder answered:
 * <svcResponse><errorCode>n</errorCode><certStatus>n</certStatus><message>text</message></svcResponse>
 */
public class SvcSimpleResponse {

	private int errorCode;
	private int certStatus;
	private String errorMessage;

	/**
	 * Reads the answer; SAXException when it is not a response of the responder.
	 */
	public SvcSimpleResponse(Document answer) throws SAXException {
		Element root = answer.getDocumentElement();
		// The root element must be svcResponse, and any other document is refused before its
		// fields are read.
		if (!"svcResponse".equals(root.getNodeName())) {
			throw new SAXException("not a SVC response: " + root.getNodeName());
		}
		try {
			// A missing errorCode or certStatus element reads as an empty string, which parseInt
			// rejects, so both must be present and numeric. The message element may be absent.
			errorCode = Integer.parseInt(text(root, "errorCode"));
			certStatus = Integer.parseInt(text(root, "certStatus"));
		} catch (NumberFormatException e) {
			throw new SAXException("SVC response without codes");
		}
		errorMessage = text(root, "message");
	}

	private static String text(Element root, String name) {
		NodeList nodes = root.getElementsByTagName(name);
		// Returns the trimmed text of the first element of that name anywhere under root,
		// searching all depths, or an empty string when there is none.
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getCertStatus() {
		return certStatus;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

}
