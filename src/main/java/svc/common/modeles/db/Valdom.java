package svc.common.modeles.db;

/**
 * A validation domain: what the policy forms show to choose one.
 */
public class Valdom {

	private int iddom;
	private String name;

	public int getIddom() {
		return iddom;
	}

	public void setIddom(int iddom) {
		this.iddom = iddom;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
