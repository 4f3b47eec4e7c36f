package svc.webAdmin;

import java.util.Vector;

/**
 * Ids and names, side by side: the name of getIds().get(i) is getNames().get(i).
 */
public class CommonBeanIdName {

	private Vector ids = new Vector();

	private Vector names = new Vector();

	/** The list itself: a service fills it. */
	public Vector getIds() {
		return ids;
	}

	/** The list itself: a service fills it. */
	public Vector getNames() {
		return names;
	}

}
