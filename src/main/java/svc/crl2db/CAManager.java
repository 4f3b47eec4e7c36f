/*
 * Wraps one back-office connection, opened by the constructor and held until close(), for the CA
 * lookups and status updates of CRL processing. Each instance method prepares and closes its own
 * statement on that connection, so the calls can come in any order, but none works after close().
 * getCertificateCA is static and uses whatever connection the caller passes.
 */
package svc.crl2db;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import svc.common.environment.Environment;
import svc.common.tools.DBSource;

/**
 * The CA side of CRL processing, on one connection kept until close().
 */
public class CAManager {

	private Connection con;

	public CAManager() throws Exception {
		con = DBSource.getBackOfficeConnection();
	}

	/**
	 * The CA whose CRL issuer is idcrlissuer, -1 when none.
	 */
	public int giveAssociatedCAfromCrlPublisher(int idcrlissuer) throws Exception {
		PreparedStatement ps = con.prepareStatement("SELECT idca FROM ca WHERE idcrlissuer = ?");
		try {
			ps.setInt(1, idcrlissuer);
			ResultSet rs = ps.executeQuery();
			// When several CAs name the same CRL issuer, the first row returned is the answer. The
			// query imposes no order.
			return rs.next() ? rs.getInt(1) : -1;
		} finally {
			ps.close();
		}
	}

	public void updateStatusCA(int idca, String status) throws Exception {
		PreparedStatement ps = con.prepareStatement("UPDATE ca SET status = ? WHERE idca = ?");
		try {
			ps.setString(1, status);
			ps.setInt(2, idca);
			// An unknown idca updates no row and raises nothing.
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	public void close() {
		try {
			// A failure while closing is swallowed, so close() never throws.
			con.close();
		} catch (Exception e) {
			// rien à faire
		}
	}

	/**
	 * The stored certificate of the CA, or null.
	 */
	public static X509Certificate getCertificateCA(Connection con, int idca) throws Exception {
		PreparedStatement ps = con.prepareStatement("SELECT cert FROM ca WHERE idca = ?");
		try {
			ps.setInt(1, idca);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			return (X509Certificate) Environment.getSunCertificateFactory().generateCertificate(new ByteArrayInputStream(rs.getBytes(1)));
		} finally {
			ps.close();
		}
	}

}
