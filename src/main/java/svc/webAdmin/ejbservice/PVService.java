package svc.webAdmin.ejbservice;

import java.io.ByteArrayInputStream;
import java.rmi.RemoteException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import svc.common.environment.Environment;
import svc.common.tools.DBSource;
import svc.vercac.ACPathVerifier;
import svc.webAdmin.precal.ValidPath;

/**
 * Validation policies (PV), trust domains (DC), EKU and precalculation.
 */
public class PVService {

	// trust domains and EKU

	/** Stores a new domain named dc[1], its id the next OID under the trust-domain prefix. */
	public void createDC(String[] dc) throws RemoteException {
		work(con -> DBSource.update(con, "INSERT INTO trustdom (idtrustdom, name) VALUES (?, ?)",
				nextOid(con, "trustdom", "idtrustdom", Environment.getInstance().getOIDTrustDom()), dc[1]));
	}

	/** Renames the domain: dc = {oid, name}. */
	public void modifyDC(String[] dc) throws RemoteException {
		work(con -> DBSource.update(con, "UPDATE trustdom SET name = ? WHERE idtrustdom = ?", dc[1], dc[0]));
	}

	public Hashtable getDC(String idtrustdom) throws RemoteException {
		return work(con -> first(con, "SELECT idtrustdom, name, idpvdefault FROM trustdom WHERE idtrustdom = ?", idtrustdom));
	}

	public Hashtable getDCbyName(String name) throws RemoteException {
		return work(con -> first(con, "SELECT idtrustdom, name, idpvdefault FROM trustdom WHERE name = ?", name));
	}

	/** The names of every domain. */
	public String[] getAllDC() throws RemoteException {
		return work(con -> strings(con, "SELECT name FROM trustdom ORDER BY name"));
	}

	/** The idca of every stored CA. */
	public String[] getAllAC() throws RemoteException {
		return work(con -> strings(con, "SELECT idca FROM ca ORDER BY idca"));
	}

	/** The idca of the domain's CAs. */
	public String[] getACtoDC(String idtrustdom) throws RemoteException {
		return work(con -> strings(con, "SELECT idca FROM trustdom_ca WHERE idtrustdom = ? ORDER BY idca", idtrustdom));
	}

	public String[] getAC(String idtrustdom) throws RemoteException {
		return getACtoDC(idtrustdom);
	}

	/** The domain's CAs become exactly those of idca. */
	public void addACtoDC(String[] idca, String idtrustdom) throws RemoteException {
		work(con -> {
			DBSource.update(con, "DELETE FROM trustdom_ca WHERE idtrustdom = ?", idtrustdom);
			for (int i = 0; i < idca.length; i++) {
				DBSource.update(con, "INSERT INTO trustdom_ca (idtrustdom, idca) VALUES (?, ?)", idtrustdom, idca[i]);
			}
			return null;
		});
	}

	/** eku = {oid, name}. */
	public void createEKU(String[] eku) throws RemoteException {
		work(con -> DBSource.update(con, "INSERT INTO eku (oid, name) VALUES (?, ?)", eku[0], eku[1]));
	}

	// validation policies

	private static final String PV = "SELECT idvp, version, name, vercer, valrev, vercac, sigrep, isvalid, isactive,"
			+ " commentcreation AS commentCreation, useridcreation AS useridCreation,"
			+ " DATE_FORMAT(datecreation, '%d/%m/%Y %H:%i') AS dateCreation, commentvalidation AS commentValidation,"
			+ " useridvalidation AS useridValidation, DATE_FORMAT(datevalidation, '%d/%m/%Y %H:%i') AS dateValidation"
			+ " FROM pv WHERE idvp = ?";

	public Hashtable getPV(String id, String version) throws RemoteException {
		return work(con -> first(con, PV + " AND version = ?", id, version));
	}

	/** The latest version. */
	public Hashtable getPV(String id) throws RemoteException {
		return work(con -> first(con, PV + " ORDER BY version DESC LIMIT 1", id));
	}

	/** The parameters by number: "0" unknown, "1" EKU ids "a;b", "2" ac, "3" path length. */
	public Hashtable getIdParam(String id, String version) throws RemoteException {
		return work(con -> {
			Hashtable h = new Hashtable();
			for (Object row : DBSource.rows(con, "SELECT idparam, value FROM pvparam WHERE idvp = ? AND version = ?", id, version)) {
				h.put(((String[]) row)[0], ((String[]) row)[1]);
			}
			return h;
		});
	}

	/** Stores the given version of a new PV, its id the next OID under the PV prefix. */
	public void createPV(Hashtable pv) throws RemoteException {
		work(con -> {
			String id = nextOid(con, "pvid", "idvp", Environment.getInstance().getOidPV());
			DBSource.update(con, "INSERT INTO pvid (idvp, name) VALUES (?, ?)", id, pv.get("name"));
			return insertVersion(con, id, pv.get("version"), pv);
		});
	}

	/** Stores pv as the next version of PV pv.idvp. */
	public void modifyPV(Hashtable pv) throws RemoteException {
		work(con -> {
			Object id = pv.get("idvp");
			DBSource.update(con, "UPDATE pvid SET name = ? WHERE idvp = ?", pv.get("name"), id);
			return insertVersion(con, id, strings(con, "SELECT MAX(version) + 1 FROM pv WHERE idvp = ?", id)[0], pv);
		});
	}

	public void validatePV(Hashtable params) throws RemoteException {
		decide(params, "V");
	}

	public void refusePV(Hashtable params) throws RemoteException {
		decide(params, "R");
	}

	/** True when a validated precalculation path is stored for the version. */
	public boolean canActivate(String id, String version) throws RemoteException {
		return work(con -> !strings(con, "SELECT COUNT(*) FROM precalpath WHERE idvp = ? AND version = ?", id, version)[0].equals("0"));
	}

	/** The active version, empty when none is. */
	public Hashtable getActivatePV(String id) throws RemoteException {
		return work(con -> first(con, PV + " AND isactive = 'Y'", id));
	}

	/** Activates the version and deactivates the one that was active. */
	public void activatePV(String id, String version) throws RemoteException {
		work(con -> {
			DBSource.update(con, "UPDATE pv SET isactive = 'N' WHERE idvp = ? AND isactive = 'Y'", id);
			return DBSource.update(con, "UPDATE pv SET isactive = 'Y' WHERE idvp = ? AND version = ?", id, version);
		});
	}

	/** The names of the PV's domains. */
	public String[] getDCbyPV(String id) throws RemoteException {
		return work(con -> strings(con, "SELECT t.name FROM pv_trustdom p JOIN trustdom t ON t.idtrustdom = p.idtrustdom"
				+ " WHERE p.idvp = ? ORDER BY t.name", id));
	}

	/** The ids of the PV's domains. */
	public String[] getDCIDbyPV(String id) throws RemoteException {
		return work(con -> strings(con, "SELECT idtrustdom FROM pv_trustdom WHERE idvp = ? ORDER BY idtrustdom", id));
	}

	/** The domains of PV idvp ("id" or "id;version") become exactly those of dc (String[]). */
	public void linkDC(Hashtable params) throws RemoteException {
		String id = ((String) params.get("idvp")).split(";")[0];
		String[] dc = (String[]) params.get("dc");
		work(con -> {
			DBSource.update(con, "DELETE FROM pv_trustdom WHERE idvp = ?", id);
			for (int i = 0; i < dc.length; i++) {
				if (!dc[i].equals("")) DBSource.update(con, "INSERT INTO pv_trustdom (idvp, idtrustdom) VALUES (?, ?)", id, dc[i]);
			}
			return null;
		});
	}

	/** PV idvp becomes the default of domain oid. */
	public void linkDefaultPVtoDC(Hashtable params) throws RemoteException {
		work(con -> DBSource.update(con, "UPDATE trustdom SET idpvdefault = ? WHERE idtrustdom = ?",
				((String) params.get("idvp")).split(";")[0], params.get("oid")));
	}

	/** The ids of the domain's PVs. */
	public String[] getPVbyDC(String idtrustdom) throws RemoteException {
		return work(con -> strings(con, "SELECT idvp FROM pv_trustdom WHERE idtrustdom = ? ORDER BY idvp", idtrustdom));
	}

	private static Integer insertVersion(Connection con, Object id, Object version, Hashtable pv) throws SQLException {
		Object date = pv.get("creationDate");
		DBSource.update(con, "INSERT INTO pv (idvp, version, name, vercer, valrev, vercac, sigrep, isvalid, isactive, useridcreation,"
				+ " datecreation, commentcreation) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, version, pv.get("name"),
				pv.get("vercer"), pv.get("valrev"), pv.get("vercac"), pv.get("sigrep"), pv.get("isvalid"), pv.get("isactive"),
				pv.get("creationUserID"), date instanceof Timestamp ? date : new Timestamp(System.currentTimeMillis()),
				pv.get("creationComment"));
		String[] keys = {"unknown", "eku", "ac", "path"};
		for (int i = 0; i < keys.length; i++) {
			Object value = pv.get(keys[i]);
			if (value != null && !value.equals("")) {
				DBSource.update(con, "INSERT INTO pvparam (idvp, version, idparam, value) VALUES (?, ?, ?, ?)", id, version, i, value);
			}
		}
		return null;
	}

	/** Sets the version valid (V) or refused (R) with the deciding user, date and comment. */
	private static void decide(Hashtable p, String state) throws RemoteException {
		work(con -> {
			if (DBSource.update(con, "UPDATE pv SET isvalid = ?, useridvalidation = ?, datevalidation = ?, commentvalidation = ?"
					+ " WHERE idvp = ? AND version = ?", state, p.get("validationuserid"), p.get("validationdate"),
					p.get("validationcomment"), p.get("idvp"), p.get("version")) == 0) {
				throw new SQLException("PV " + p.get("idvp") + ";" + p.get("version") + " not found");
			}
			return null;
		});
	}

	// precalculation

	/**
	 * The path of the certificate params.cert (bytes) for PV params.idvp version params.version, as
	 * ValidPath from the certificate up to a self-signed root, each next element the CA of domain
	 * params.dc (an idtrustdom) that signs the one before; null when cert is no certificate or when
	 * no such path ends on a root of the domain.
	 */
	public Vector loadCACalcul(Hashtable params) throws RemoteException {
		String dc = (String) params.get("dc"), idvp = (String) params.get("idvp"), version = (String) params.get("version");
		Vector ids = new Vector(), ders = new Vector();
		work(con -> {
			PreparedStatement ps = DBSource.prepare(con, "SELECT c.idca, c.cert FROM trustdom_ca t JOIN ca c ON c.idca = t.idca"
					+ " WHERE t.idtrustdom = ? ORDER BY c.idca", new Object[] {dc});
			try {
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					ids.add(rs.getInt(1));
					ders.add(rs.getBytes(2));
				}
				return null;
			} finally {
				ps.close();
			}
		});
		try {
			Vector cas = new Vector();
			for (Object der : ders) {
				cas.add(certificate((byte[]) der));
			}
			X509Certificate cur = certificate((byte[]) params.get("cert"));
			Integer idca = cas.contains(cur) ? (Integer) ids.get(cas.indexOf(cur)) : null;
			Vector above = ACPathVerifier.issuers(cur, cas);
			// the root must be a CA of the domain
			if (above == null || above.isEmpty() && idca == null) {
				return null;
			}
			Vector path = new Vector();
			path.add(new ValidPath(idvp, version, dc, 0, idca, cur.getSubjectX500Principal().toString()));
			for (Object index : above) {
				int i = ((Integer) index).intValue();
				path.add(new ValidPath(idvp, version, dc, path.size(), (Integer) ids.get(i),
						((X509Certificate) cas.get(i)).getSubjectX500Principal().toString()));
			}
			return path;
		} catch (CertificateException e) {
			return null;
		}
	}

	private static X509Certificate certificate(byte[] der) throws CertificateException {
		return (X509Certificate) Environment.getSunCertificateFactory().generateCertificate(new ByteArrayInputStream(der));
	}

	/** Stores the path as the validated path of its PV version, in place of the one stored before. */
	public void validateAcPath(Vector path) throws RemoteException {
		if (path == null || path.isEmpty()) throw new RemoteException("no path");
		ValidPath first = (ValidPath) path.get(0);
		work(con -> {
			DBSource.update(con, "DELETE FROM precalpath WHERE idvp = ? AND version = ?", first.getIdvp(), first.getVersion());
			for (Object o : path) {
				ValidPath p = (ValidPath) o;
				DBSource.update(con, "INSERT INTO precalpath (idvp, version, idtrustdom, rank, idca, dnobject) VALUES (?, ?, ?, ?, ?, ?)",
						p.getIdvp(), p.getVersion(), p.getIdtrustdom(), p.getRank(), p.getIdca(), p.getDnobject());
			}
			return null;
		});
	}

	// outils SQL : une connexion par appel, une transaction, l'erreur SQL en RemoteException

	private interface Work<T> {
		T run(Connection con) throws SQLException;
	}

	private static <T> T work(Work<T> w) throws RemoteException {
		Connection con = null;
		try {
			con = DBSource.getBackOfficeConnection();
			con.setAutoCommit(false);
			T result = w.run(con);
			con.commit();
			return result;
		} catch (SQLException e) {
			try {
				if (con != null) con.rollback();
			} catch (SQLException e2) {
			}
			throw new RemoteException(DBSource.message(e));
		} finally {
			try {
				if (con != null) con.close();
			} catch (SQLException e) {
			}
		}
	}

	/** The first column of every row. */
	private static String[] strings(Connection con, String sql, Object... params) throws SQLException {
		Vector v = DBSource.rows(con, sql, params);
		String[] s = new String[v.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = ((String[]) v.get(i))[0];
		}
		return s;
	}

	/** The first row, keyed by column label, without its null values; empty when there is none. */
	private static Hashtable first(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = DBSource.prepare(con, sql, params);
		try {
			ResultSet rs = ps.executeQuery();
			Hashtable h = new Hashtable();
			if (rs.next()) {
				ResultSetMetaData md = rs.getMetaData();
				for (int c = 1; c <= md.getColumnCount(); c++) {
					if (rs.getString(c) != null) h.put(md.getColumnLabel(c), rs.getString(c));
				}
			}
			return h;
		} finally {
			ps.close();
		}
	}

	/** prefix followed by the highest number found after it in column, plus one. */
	private static String nextOid(Connection con, String table, String column, String prefix) throws SQLException {
		String max = strings(con, "SELECT MAX(CAST(SUBSTRING(" + column + ", ?) AS UNSIGNED)) FROM " + table
				+ " WHERE " + column + " LIKE ?", prefix.length() + 1, prefix + "%")[0];
		return prefix + (max == null ? 1 : Long.parseLong(max) + 1);
	}

}
