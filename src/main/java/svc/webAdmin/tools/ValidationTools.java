package svc.webAdmin.tools;

public class ValidationTools {

	/**
	 * Upper case; null gives "".
	 */
	public static String mettreEnMajuscule(String text) {
		return text == null ? "" : text.toUpperCase();
	}

}
