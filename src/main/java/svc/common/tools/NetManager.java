package svc.common.tools;

/**
 * Checks of network addresses.
 */
public class NetManager {

	public static boolean isValid(String url) {
		throw new UnsupportedOperationException("[C]");
	}

}
