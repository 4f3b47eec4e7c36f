/*
 * Stores and reads CA revocation lists, their revocation lines and retrieval requests. Each method
 * runs its SQL through DBWork.run on its own connection, so any failure reaches the caller as a
 * RemoteException. importCrl is the main path: it parses the uploaded list and checks its issuer
 * and signature against the CA certificate. Then, in one transaction, it rewrites the CRL's dates,
 * replaces its lines, adds a historic row and writes the file. Lines live in a table named
 * revoline_ plus the CA id, so idca is put into the SQL text rather than bound.
 */
package svc.webAdmin.ejbservice;

import static svc.webAdmin.ejbservice.DBWork.one;
import static svc.webAdmin.ejbservice.DBWork.run;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import svc.common.environment.Environment;
import svc.common.modeles.db.Crl;
import svc.common.modeles.db.Revoline;
import svc.common.tools.DBSource;
import svc.crl2db.CAManager;

/**
 * CRLs of the CAs, their revocation lines and retrieval requests.
 */
public class AdminCrlService {

	/**
	 * Only whether at least one row comes back matters, and the statement is closed even when the
	 * query throws.
	 */
	private static boolean exists(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = DBSource.prepare(con, sql, params);
		try {
			return ps.executeQuery().next();
		} finally {
			ps.close();
		}
	}

	/**
	 * False when the CA already has a CRL of that type.
	 */
	public boolean canCreate(int idca, String type) throws RemoteException {
		return run(con -> !exists(con, "SELECT 1 FROM crl WHERE idca = ? AND type = ?", idca, type));
	}

	public int insertCrl(int idca, Crl crl) throws RemoteException {
		return run(con -> {
			// Generated keys are requested so the caller gets the new idcrl; the ten values are
			// bound in the order of the column list.
			PreparedStatement ps = DBSource.bind(con.prepareStatement("INSERT INTO crl (idca, issuerid, url, version, subject, type, thisupdate, nextupdate, nextpoll, valext)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS), idca, crl.getIssuerId(), crl.getUrl(), crl.getVersion(), crl.getSubject(),
					crl.getType(), crl.getThisupdate(), crl.getNextupdate(), crl.getNextpoll(), crl.getValext());
			try {
				ps.executeUpdate();
				ResultSet rs = ps.getGeneratedKeys();
				// One inserted row yields one key row, whose first column is the new id.
				rs.next();
				return rs.getInt(1);
			} finally {
				ps.close();
			}
		});
	}

	public Crl getCrl(String idcrl) throws RemoteException {
		// When no row matches, one throws with this message; idcrl is bound as the String it
		// arrives as.
		return one("no CRL idcrl=" + idcrl, rs -> {
			Crl crl = new Crl();
			crl.setIdcrl(rs.getInt("idcrl"));
			crl.setIssuerId(rs.getInt("issuerid"));
			crl.setUrl(rs.getString("url"));
			crl.setVersion(rs.getString("version"));
			crl.setSubject(rs.getString("subject"));
			crl.setType(rs.getString("type"));
			crl.setThisupdate(rs.getTimestamp("thisupdate"));
			crl.setNextupdate(rs.getTimestamp("nextupdate"));
			crl.setNextpoll(rs.getTimestamp("nextpoll"));
			crl.setValext(rs.getInt("valext"));
			return crl;
		}, "SELECT * FROM crl WHERE idcrl = ?", idcrl);
	}

	/**
	 * Imports a CRL file (DER or PEM) signed by the CRL's issuer CA: its revoked entries replace
	 * the CRL's lines, its dates go on the CRL, a historic row is added and the file is kept as
	 * <crl.dir>/<idca>/<idcrl>_<this update>.crl.
	 */
	public void importCrl(Crl crl, byte[] file, int idca) throws RemoteException {
		run(con -> {
			// Input that is not a CRL makes generateCRL throw, which run turns into a
			// RemoteException before anything is written.
			X509CRL x509crl = (X509CRL) Environment.getSunCertificateFactory().generateCRL(new ByteArrayInputStream(file));
			X509Certificate issuer = CAManager.getCertificateCA(con, crl.getIssuerId());
			// The issuer is the CA named by the Crl's issuerid, not idca; its subject must equal
			// the CRL issuer name, and a missing certificate fails the same way.
			if (issuer == null || !issuer.getSubjectX500Principal().equals(x509crl.getIssuerX500Principal())) {
				throw new RemoteException("CRL issuer is not the certificate of CA " + crl.getIssuerId());
			}
			// verify throws on a bad signature, so nothing below runs for a list that this CA did
			// not sign.
			x509crl.verify(issuer.getPublicKey());
			Timestamp thisupdate = new Timestamp(x509crl.getThisUpdate().getTime());
			// nextUpdate is optional in a CRL and is stored as null when absent.
			Timestamp nextupdate = x509crl.getNextUpdate() == null ? null : new Timestamp(x509crl.getNextUpdate().getTime());
			// The time is formatted in the JVM's default time zone, e.g. idcrl 12 gives 12_
			// followed by the fourteen digits of thisUpdate and .crl.
			String name = crl.getIdcrl() + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(thisupdate) + ".crl";
			// Autocommit is off from here, so the CRL update, line replacement and historic row
			// commit together, or roll back on the catch below.
			con.setAutoCommit(false);
			try {
				// Matching on both idcrl and idca makes a CRL of another CA count as absent;
				// exactly one row must change.
				if (DBSource.update(con, "UPDATE crl SET thisupdate = ?, nextupdate = ?, filename = ? WHERE idcrl = ? AND idca = ?",
						thisupdate, nextupdate, name, crl.getIdcrl(), idca) != 1) {
					throw new RemoteException("no CRL idcrl=" + crl.getIdcrl() + " for idca=" + idca);
				}
				// Old lines are deleted first, so a re-import leaves only the entries of the
				// current list.
				DBSource.update(con, "DELETE FROM revoline_" + idca + " WHERE idcrl = ?", crl.getIdcrl());
				int count = 0;
				// getRevokedCertificates is null for a list without entries; count then stays 0 in
				// the historic row.
				if (x509crl.getRevokedCertificates() != null) {
					for (X509CRLEntry entry : x509crl.getRevokedCertificates()) {
						// The serial is stored as upper-case hex without leading zeros, e.g. 255
						// becomes FF; an entry without a reason code gets an empty reason,
						// otherwise the enum name such as KEY_COMPROMISE.
						DBSource.update(con, "INSERT INTO revoline_" + idca + " (idcrl, idcertissuer, certnum, revodate, reason) VALUES (?, ?, ?, ?, ?)",
								crl.getIdcrl(), idca, entry.getSerialNumber().toString(16).toUpperCase(),
								new Timestamp(entry.getRevocationDate().getTime()),
								entry.getRevocationReason() == null ? "" : entry.getRevocationReason().name());
						count++;
					}
				}
				DBSource.update(con, "INSERT INTO crlhistoric (idcrl, idca, thisupdate, nextupdate, importdate, nbrevoked, filename) VALUES (?, ?, ?, ?, ?, ?, ?)",
						crl.getIdcrl(), idca, thisupdate, nextupdate, new Timestamp(System.currentTimeMillis()), count, name);
				// The file is written before commit, so a write error rolls the rows back; it
				// holds the DER encoding whatever form was uploaded.
				Path dir = Paths.get(Environment.getInstance().get("crl.dir"), String.valueOf(idca));
				Files.createDirectories(dir);
				Files.write(dir.resolve(name), x509crl.getEncoded());
				con.commit();
			} catch (Exception e) {
				// Catching Exception also covers the file write's IOException; after rollback the
				// original exception goes on to run for conversion.
				con.rollback();
				throw e;
			}
			return null;
		});
	}

	/**
	 * A row in the CA's revocation-line table.
	 */
	public void insertRevoline(Revoline revoline, int idca) throws RemoteException {
		// idca only picks the table; idcertissuer comes from the Revoline, whereas importCrl fills
		// it with idca.
		run(con -> DBSource.update(con, "INSERT INTO revoline_" + idca + " (idcrl, idcertissuer, certnum, revodate, reason) VALUES (?, ?, ?, ?, ?)",
				revoline.getIdcrl(), revoline.getIdcertissuer(), revoline.getCertnum(), revoline.getRevodate(), revoline.getReason()));
	}

	public void updateCrl(Crl crl, int idca) throws RemoteException {
		// The row count is ignored, so an idcrl and idca pair that matches nothing changes nothing
		// without error.
		run(con -> DBSource.update(con, "UPDATE crl SET issuerid = ?, url = ?, version = ?, subject = ?, type = ?, thisupdate = ?, nextupdate = ?,"
				+ " nextpoll = ?, valext = ? WHERE idcrl = ? AND idca = ?", crl.getIssuerId(), crl.getUrl(), crl.getVersion(),
				crl.getSubject(), crl.getType(), crl.getThisupdate(), crl.getNextupdate(), crl.getNextpoll(), crl.getValext(),
				crl.getIdcrl(), idca));
	}

	/**
	 * True when a retrieval request of this CRL is pending.
	 */
	public boolean isRequestCrlExist(int idcrl) throws RemoteException {
		return run(con -> exists(con, "SELECT 1 FROM crlrequest WHERE idcrl = ?", idcrl));
	}

	public void insertRequestCrl(int idcrl) throws RemoteException {
		// Each call adds a row stamped with the server's clock; isRequestCrlExist is what tells
		// whether one is already pending.
		run(con -> DBSource.update(con, "INSERT INTO crlrequest (idcrl, requestdate) VALUES (?, ?)", idcrl, new Timestamp(System.currentTimeMillis())));
	}

}
