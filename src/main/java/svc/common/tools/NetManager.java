package svc.common.tools;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * Checks of network addresses.
 */
public class NetManager {

	/**
	 * True when the URL parses and a connection to its host and port succeeds.
	 */
	public static boolean isValid(String url) {
		try {
			URI uri = new URI(url);
			int port = uri.getPort();
			if (port < 0) {
				String scheme = uri.getScheme().toLowerCase();
				port = scheme.equals("https") ? 443 : scheme.equals("ldap") ? 389 : scheme.equals("ldaps") ? 636 : scheme.equals("ftp") ? 21 : 80;
			}
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(uri.getHost(), port), 5000);
			} finally {
				socket.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
