package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import svc.common.environment.Environment;
import svc.common.tools.DBSource;

/**
 * Validation policies (PV), trust domains (DC), EKU and precalculation.
 */
public class PVService {

	// [D1] trust domains and EKU

	/** Stores a new domain named dc[1], its id the next OID under the trust-domain prefix. */
	public void createDC(final String[] dc) throws RemoteException {
		work(con -> update(con, "INSERT INTO trustdom (idtrustdom, name) VALUES (?, ?)",
				nextOid(con, "trustdom", "idtrustdom", Environment.getInstance().getOIDTrustDom()), dc[1]));
	}

	/** Renames the domain: dc = {oid, name}. */
	public void modifyDC(String[] dc) throws RemoteException {
		work(con -> update(con, "UPDATE trustdom SET name = ? WHERE idtrustdom = ?", dc[1], dc[0]));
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
			update(con, "DELETE FROM trustdom_ca WHERE idtrustdom = ?", idtrustdom);
			for (int i = 0; i < idca.length; i++) {
				update(con, "INSERT INTO trustdom_ca (idtrustdom, idca) VALUES (?, ?)", idtrustdom, idca[i]);
			}
			return null;
		});
	}

	/** eku = {oid, name}. */
	public void createEKU(String[] eku) throws RemoteException {
		work(con -> update(con, "INSERT INTO eku (oid, name) VALUES (?, ?)", eku[0], eku[1]));
	}

	// [D2] validation policies

	public Hashtable getPV(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public Hashtable getPV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public Hashtable getIdParam(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void createPV(Hashtable pv) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void modifyPV(Hashtable pv) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void validatePV(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void refusePV(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public boolean canActivate(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public Hashtable getActivatePV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void activatePV(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public String[] getDCbyPV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public String[] getDCIDbyPV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void linkDC(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void linkDefaultPVtoDC(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public String[] getPVbyDC(String idtrustdom) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	// [E] precalculation

	public Vector loadCACalcul(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[E]");
	}

	public void validateAcPath(Vector path) throws RemoteException {
		throw new UnsupportedOperationException("[E]");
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

	private static PreparedStatement prepare(Connection con, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	private static Integer update(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = prepare(con, sql, params);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/** The first column of every row. */
	private static String[] strings(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = prepare(con, sql, params);
		try {
			ResultSet rs = ps.executeQuery();
			Vector v = new Vector();
			while (rs.next()) {
				v.add(rs.getString(1));
			}
			return (String[]) v.toArray(new String[v.size()]);
		} finally {
			ps.close();
		}
	}

	/** The first row, keyed by column label, without its null values; empty when there is none. */
	private static Hashtable first(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = prepare(con, sql, params);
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
