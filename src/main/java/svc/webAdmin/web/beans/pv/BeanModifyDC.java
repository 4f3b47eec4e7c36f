/*
 * Bean for an OID, a name and a string array. OID and name are trimmed, and the name is first
 * passed through ValidationTools.mettreEnMajuscule.
 */
package svc.webAdmin.web.beans.pv;

import svc.webAdmin.tools.ValidationTools;
import svc.webAdmin.web.metadata.KeyRefObjects;

public class BeanModifyDC implements KeyRefObjects{
	//Variables
	private String oid;
	private String name;
	private String[] listAC;

	/* JAVABEAN*/
	public String getOID() {
		// The accessors are getOID and setOID, so the bean property is OID. oid starts null, and
		// this throws until it is set.
		return oid.trim();
	}
	public String[] getListAC() {
		return listAC;
	}
	public String getName() {
		return ValidationTools.mettreEnMajuscule(name).trim();
	}

	public void setOID(String newOID) {
		oid = newOID.trim();
	}
	public void setListAC(String[] newListAC) {
		listAC = newListAC;
	}
	public void setName(String newname) {
		name = ValidationTools.mettreEnMajuscule(newname).trim();
	}


}
