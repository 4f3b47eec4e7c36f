/*
 * Checks for and creates the per-CA revocation table revoline_<idca>. Each call opens a fresh
 * connection and closes it before returning. The primary key is (idcrl, certnum), so the same
 * serial number cannot appear twice for one CRL.
 */
package svc.crl2db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import svc.common.tools.DBSource;

/**
 * The revocation-line table of each CA: revoline_<idca>.
 */
public class CRLData {

	public static boolean isTablePresentRevoline(int idca) throws Exception {
		Connection con = DBSource.getBackOfficeConnection();
		try {
			PreparedStatement ps = con.prepareStatement(
					"SELECT 1 FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?");
			// The information_schema lookup is limited to the current database, so a table with
			// the same name in another schema does not count.
			ps.setString(1, "revoline_" + idca);
			ResultSet rs = ps.executeQuery();
			boolean present = rs.next();
			ps.close();
			return present;
		} finally {
			con.close();
		}
	}

	public static void createRevoline(int idca) throws Exception {
		Connection con = DBSource.getBackOfficeConnection();
		try {
			// idca est un entier : le nom de table ne peut pas porter autre chose
			PreparedStatement ps = con.prepareStatement("CREATE TABLE IF NOT EXISTS revoline_" + idca + " ("
					+ "idcrl INT NOT NULL, idcertissuer INT NOT NULL, certnum VARCHAR(128) NOT NULL, "
					+ "revodate DATETIME NOT NULL, reason VARCHAR(64) NOT NULL DEFAULT '', "
					+ "PRIMARY KEY (idcrl, certnum)) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4");
			ps.executeUpdate();
			ps.close();
		} finally {
			con.close();
		}
	}

}
