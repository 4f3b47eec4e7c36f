package svc.webAdmin.tools;

/**
 * Writes the XML files that tell the validation service of a PV version's events.
 */
public class XmlParser {

	public void creerXmlActivation(String idvp, String version) throws Exception {
		throw new UnsupportedOperationException("[D2]");
	}

	public void creerXmlDesactivation(String idvp, String version) throws Exception {
		throw new UnsupportedOperationException("[D2]");
	}

	public void creerXmlValidation(String idvp, String version) throws Exception {
		throw new UnsupportedOperationException("[D2]");
	}

}
