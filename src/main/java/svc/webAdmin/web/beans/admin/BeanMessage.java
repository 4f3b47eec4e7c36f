/*
 * Loads the "messages" resource bundle for French when the language is "fr" in any letter case,
 * and for en_EN otherwise. It serves the bundle's strings by key, including the images and xslt
 * paths. The default constructor picks French.
 */
package svc.webAdmin.web.beans.admin;

import java.util.Locale;
import java.util.ResourceBundle;


public class BeanMessage {

	private ResourceBundle resourceBundle = null;

	private Locale locale = null;

	private String path = null;

	public BeanMessage() {
		this("fr");
	}

	public BeanMessage(String _lang) {

		if (_lang.equalsIgnoreCase("fr")) {
			locale = new Locale("fr","FR");
		} else {
			locale = new Locale("en","EN");
		}

		resourceBundle = ResourceBundle.getBundle("messages", locale);

		this.path = "";
  }

	public String getLanguage() {
		return locale.getDisplayLanguage();
	}

	public String getMessage(String _key) {
		return resourceBundle.getString(_key);
	}

	public String getPathImg() {
		return resourceBundle.getString("images");
	}


	public String getPathXslt() {
		return resourceBundle.getString("xslt");
	}


	public String getPath() {
		return path;
	}

	public void setPath(String _path) {
		path = _path;
	}

}
