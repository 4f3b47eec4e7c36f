package svc.common.modeles.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import BV.parsing.PrisProperties;
import svc.common.tools.DBSource;

/**
 * The PRIS parameters of the certificate policies.
 */
public class CertificatePolicyManager {

	/**
	 * The parameters stored with the PC oidpc (its PRIS category), null when no PC has that oid.
	 */
	public static PrisProperties getPCParam(String oidpc) throws SQLException {
		Connection con = DBSource.getBackOfficeConnection();
		try {
			PreparedStatement ps = con.prepareStatement("SELECT category FROM pc WHERE oidpc = ?");
			ps.setString(1, oidpc);
			ResultSet rs = ps.executeQuery();
			PrisProperties params = null;
			if (rs.next()) {
				params = new PrisProperties();
				params.category = rs.getString(1);
			}
			ps.close();
			return params;
		} finally {
			con.close();
		}
	}

}
