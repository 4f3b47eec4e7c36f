/*
 * Manages certificate policies and their links to a validation policy and a CA, using DBWork's
 * select and update, one connection per call. Reads turn select's text rows into beans. Most
 * writes check the changed-row count through found, so a key that matches nothing returns a
 * RemoteException whose message is a key such as pc.unknown. A link starts at status A and moves
 * to V or R through setStatus, and each write stamps the user and the database's NOW().
 */
package svc.webAdmin.ejbservice;

import static svc.webAdmin.ejbservice.DBWork.select;
import static svc.webAdmin.ejbservice.DBWork.update;

import java.rmi.RemoteException;
import java.util.Vector;

import svc.webAdmin.CommonBeanIdName;
import svc.webAdmin.CommonBeanPC;
import svc.webAdmin.CommonBeanVPCACP;

/**
 * Certificate policies (PC) and their links to PV and CA. Each change records its user and date.
 */
public class PCService {

	public CommonBeanPC getPC(String oidpc) throws RemoteException {
		Vector rows = select("SELECT oidpc, name, category, changeuserid, changedate FROM pc WHERE oidpc = ?", oidpc);
		// An unknown oid comes back as the message key pc.unknown, not as an empty bean.
		if (rows.isEmpty()) {
			throw new RemoteException("pc.unknown");
		}
		String[] row = (String[]) rows.get(0);
		CommonBeanPC pc = new CommonBeanPC();
		pc.setOidpc(row[0]);
		pc.setName(row[1]);
		pc.setCategory(row[2]);
		// A null user or date becomes an empty string.
		pc.setChangeUserID(row[3] == null ? "" : row[3]);
		pc.setChangeDate(row[4] == null ? "" : row[4]);
		return pc;
	}

	/** An oid already used gives "Duplicate entry ..."; an empty oid or name the key changePC.errorNomVide. */
	public void createPC(CommonBeanPC pc) throws RemoteException {
		// Oid and name must be non-null; an empty one is rejected before the database is reached.
		if (pc.getOidpc().isEmpty() || pc.getName().isEmpty()) {
			throw new RemoteException("changePC.errorNomVide");
		}
		update("INSERT INTO pc (oidpc, name, category, changeuserid, changedate) VALUES (?, ?, ?, ?, NOW())",
				pc.getOidpc(), pc.getName(), pc.getCategory(), pc.getChangeUserID());
	}

	public void modifyPC(CommonBeanPC pc) throws RemoteException {
		if (pc.getName().isEmpty()) {
			throw new RemoteException("changePC.errorNomVide");
		}
		// The oid is only the key and cannot be changed here; zero rows changed means it is
		// unknown.
		found(update("UPDATE pc SET name = ?, category = ?, changeuserid = ?, changedate = NOW() WHERE oidpc = ?",
				pc.getName(), pc.getCategory(), pc.getChangeUserID(), pc.getOidpc()), "pc.unknown");
	}

	/** Its links go with it (the schema cascades). */
	public void deletePC(String oidpc) throws RemoteException {
		found(update("DELETE FROM pc WHERE oidpc = ?", oidpc), "pc.unknown");
	}

	public CommonBeanIdName getAllAC() throws RemoteException {
		// Ids and dns are added in step, so position i in both lists belongs to the same CA.
		return idNames(select("SELECT idca, dn FROM ca ORDER BY idca"));
	}

	/** Each PV once, with the name of its last version. */
	public CommonBeanIdName getAllPV() throws RemoteException {
		// The correlated subquery keeps, for each idvp, only its highest version, e.g. versions 1,
		// 2 and 3 of one PV give the name of version 3.
		return idNames(select("SELECT idvp, name FROM pv p WHERE version = (SELECT MAX(version) FROM pv WHERE idvp = p.idvp) ORDER BY idvp"));
	}

	public Vector getAllPC() throws RemoteException {
		Vector oids = new Vector();
		for (Object row : select("SELECT oidpc FROM pc ORDER BY oidpc")) {
			// Only the first column, the oid, is kept.
			oids.add(((String[]) row)[0]);
		}
		return oids;
	}

	/** A new link awaits validation (status A); the same link twice gives "Duplicate entry ...". */
	public void createVPCACP(CommonBeanVPCACP link) throws RemoteException {
		// Values bind in column order: PV id, CA id, policy oid, then user.
		update("INSERT INTO vpcacp (idvp, idca, oidpc, status, changeuserid, changedate) VALUES (?, ?, ?, 'A', ?, NOW())",
				link.getValidationPolicy(), link.getIdca(), link.getOidcp(), link.getChangeUserID());
	}

	public void validateVPCACP(CommonBeanVPCACP link) throws RemoteException {
		setStatus(link, "V");
	}

	public void refuseVPCACP(CommonBeanVPCACP link) throws RemoteException {
		setStatus(link, "R");
	}

	public void deleteVPCACP(CommonBeanVPCACP link) throws RemoteException {
		// PV, CA and oid together name one link, and no match gives vpcacp.unknown.
		found(update("DELETE FROM vpcacp WHERE idvp = ? AND idca = ? AND oidpc = ?",
				link.getValidationPolicy(), link.getIdca(), link.getOidcp()), "vpcacp.unknown");
	}

	private void setStatus(CommonBeanVPCACP link, String status) throws RemoteException {
		// Status and stamp are set whatever the current status, so a refused link can later be
		// validated.
		found(update("UPDATE vpcacp SET status = ?, changeuserid = ?, changedate = NOW() WHERE idvp = ? AND idca = ? AND oidpc = ?",
				status, link.getChangeUserID(), link.getValidationPolicy(), link.getIdca(), link.getOidcp()), "vpcacp.unknown");
	}

	/** No row changed: the key of the message. */
	private static void found(int rows, String key) throws RemoteException {
		// Only zero counts as missing; more than one changed row passes.
		if (rows == 0) {
			throw new RemoteException(key);
		}
	}

	/**
	 * Each row is read as {id, name}, and the two lists grow together.
	 */
	private static CommonBeanIdName idNames(Vector rows) {
		CommonBeanIdName idNames = new CommonBeanIdName();
		for (Object row : rows) {
			idNames.getIds().add(((String[]) row)[0]);
			idNames.getNames().add(((String[]) row)[1]);
		}
		return idNames;
	}

}
