package svc.webAdmin;

import java.util.Vector;

/**
 * Ids and names, side by side.
 */
public class CommonBeanIdName {

	public Vector getIds() {
		throw new UnsupportedOperationException("[F]");
	}

	public Vector getNames() {
		throw new UnsupportedOperationException("[F]");
	}

}
