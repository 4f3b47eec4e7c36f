/*
 * Builds the XML document of a PV version event and writes it to disk. The three public methods
 * differ only in the event name they pass to creer. creer fetches the version's row and its
 * parameters from PVService and copies each map into a TreeMap, so the elements come out sorted by
 * key. It encodes the values and writes the whole text as UTF-8.
 */
package svc.webAdmin.tools;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import svc.common.environment.Environment;
import svc.common.tools.XMLEncoder;
import svc.webAdmin.ejbservice.PVService;

/**
 * Writes the XML file of a PV version event (its row and its parameters) into the folder of
 * setting pv.xml.dir, named event_id_version.xml. A null version writes nothing.
 */
public class XmlParser {

	public void creerXmlActivation(String id, String version) throws RemoteException, IOException {
		creer("activation", id, version);
	}

	public void creerXmlDesactivation(String id, String version) throws RemoteException, IOException {
		creer("desactivation", id, version);
	}

	public void creerXmlValidation(String id, String version) throws RemoteException, IOException {
		creer("validation", id, version);
	}

	/**
	 * Example: creerXmlValidation("12", "3") writes validation_12_3.xml holding <pv
	 * event="validation">, one element per PV column and one <param id=...> per parameter.
	 */
	private void creer(String event, String id, String version) throws RemoteException, IOException {
		if (version == null) {
			return;
		}
		PVService service = new PVService();
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<pv event=\"" + event + "\">\n");
		for (Iterator it = new TreeMap(service.getPV(id, version)).entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			xml.append("  <" + e.getKey() + ">" + XMLEncoder.xmlEncode((String) e.getValue(), false) + "</" + e.getKey() + ">\n");
		}
		for (Iterator it = new TreeMap(service.getIdParam(id, version)).entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			xml.append("  <param id=\"" + e.getKey() + "\">" + XMLEncoder.xmlEncode((String) e.getValue(), false) + "</param>\n");
		}
		File dir = new File(Environment.getInstance().get("pv.xml.dir"));
		// mkdirs lets the first write succeed before the folder exists; Files.write then
		// overwrites any earlier file of the same event, id and version.
		dir.mkdirs();
		Files.write(new File(dir, event + "_" + id + "_" + version + ".xml").toPath(),
				xml.append("</pv>\n").toString().getBytes(StandardCharsets.UTF_8));
	}

}
