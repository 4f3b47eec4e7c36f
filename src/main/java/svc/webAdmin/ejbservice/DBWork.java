package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;
import java.sql.Connection;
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

	/** The rows of a query, each as an array of its columns' text. */
	static Vector select(String sql, Object... params) throws RemoteException {
		return run(con -> DBSource.rows(con, sql, params));
	}

	/** Runs an INSERT, UPDATE or DELETE; returns the count of rows. */
	static int update(String sql, Object... params) throws RemoteException {
		return run(con -> DBSource.update(con, sql, params));
	}

}
