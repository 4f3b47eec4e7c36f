package svc.common.tools;

public class XMLEncoder {

	/**
	 * Escapes the XML special characters; with apos the single quote too. null gives "".
	 */
	public static String xmlEncode(String text, boolean apos) {
		if (text == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append(apos ? "&apos;" : "'"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Text for an HTML page: the special characters escaped, and every character past ASCII as
	 * a numeric entity.
	 */
	public static String utf2html(String text) {
		String encoded = xmlEncode(text, false);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < encoded.length(); i++) {
			char c = encoded.charAt(i);
			if (c > 127) {
				sb.append("&#").append((int) c).append(';');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
