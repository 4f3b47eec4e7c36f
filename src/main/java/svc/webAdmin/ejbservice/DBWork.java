package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import svc.common.tools.DBSource;

/**
 * The services' way to the back office database: one connection per call, any failure as a
 * RemoteException.
 */
final class DBWork {

	/** Un travail sur une connexion, ouverte et fermée par run. */
	interface Work<T> {
		T run(Connection con) throws Exception;
	}

	/** What one row of a query stands for. */
	interface Row<T> {
		T read(ResultSet rs) throws SQLException;
	}

	private DBWork() {
	}

	/**
	 * Runs the work on a new connection; any failure becomes a RemoteException carrying the
	 * database server's own message.
	 */
	static <T> T run(Work<T> work) throws RemoteException {
		try {
			Connection con = DBSource.getBackOfficeConnection();
			try {
				return work.run(con);
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			throw new RemoteException(DBSource.message(e));
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException(e.toString());
		}
	}

	/**
	 * The first row of a query, read by row; a RemoteException with the text missing when there is
	 * none.
	 */
	static <T> T one(String missing, Row<T> row, String sql, Object... params) throws RemoteException {
		return run(con -> {
			PreparedStatement ps = DBSource.prepare(con, sql, params);
			try {
				ResultSet rs = ps.executeQuery();
				if (!rs.next()) {
					throw new RemoteException(missing);
				}
				return row.read(rs);
			} finally {
				ps.close();
			}
		});
	}

	/** The rows of a query, each as an array of its columns' text. */
	static Vector select(String sql, Object... params) throws RemoteException {
		return run(con -> DBSource.rows(con, sql, params));
	}

	/** Runs an INSERT, UPDATE or DELETE; returns the count of rows. */
	static int update(String sql, Object... params) throws RemoteException {
		return run(con -> DBSource.update(con, sql, params));
	}

}
