/*
 * Admin operations on the back-office tables ca, policy and valdom, plus publishing a CA
 * certificate to LDAP. Most methods go through DBWork's run, one and update helpers. putCa opens
 * its own connection so it can tell a duplicate CA from other SQL failures. putCaLdap first reads
 * the CA back through getCa. readCa is static and is also used by ACPathVerifier on its own SELECT
 * * rows.
 */
package svc.webAdmin.ejbservice;

import static svc.webAdmin.ejbservice.DBWork.one;
import static svc.webAdmin.ejbservice.DBWork.run;
import static svc.webAdmin.ejbservice.DBWork.update;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import svc.common.environment.Environment;
import svc.common.modeles.db.Ca;
import svc.common.tools.DBSource;
import svc.common.modeles.db.Policy;
import svc.common.modeles.db.Valdom;
import svc.crl2db.CAProcessException;
import svc.vercac.ACPathVerifier;

/**
 * CAs, their policies and validation domains.
 */
public class AdminCaService {

	public Vector getAllPolicyName() throws RemoteException {
		return run(con -> {
			Vector policies = new Vector();
			// Ordered by label for the choice lists. Every column is selected because readPolicy
			// reads them all by name.
			PreparedStatement ps = con.prepareStatement("SELECT * FROM policy ORDER BY lib");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				policies.add(readPolicy(rs));
			}
			ps.close();
			return policies;
		});
	}

	public Ca putCa(byte[] cert, int idpol, String oidpc) throws RemoteException, CAProcessException {
		X509Certificate x509;
		byte[] der;
		String hash;
		try {
			x509 = (X509Certificate) Environment.getSunCertificateFactory().generateCertificate(new ByteArrayInputStream(cert));
			der = x509.getEncoded();
			// The SHA-256 of the DER as 64 lowercase hex digits. BigInteger drops leading zero
			// bytes and %064x pads them back, so a digest starting 0x00 still gives 64 characters.
			hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(der)));
		} catch (Exception e) {
			// Any failure to parse, re-encode or hash becomes type 2, a certificate that cannot be
			// stored.
			throw new CAProcessException(2, "not a certificate: " + e.getMessage());
		}
		int idca;
		try {
			Connection con = DBSource.getBackOfficeConnection();
			try {
				// A new CA starts with status N. trustable, larstatus, iscrlissuer, idcrlissuer
				// and dftcertoidpc are left to the table's defaults.
				PreparedStatement ps = con.prepareStatement("INSERT INTO ca (dn, status, larlastupdate, idpol, oidpc, begindate, enddate, isroot, certhash, cert) "
						+ "VALUES (?, 'N', ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
				ps.setString(1, x509.getSubjectDN().toString());
				ps.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
				ps.setInt(3, idpol);
				ps.setString(4, oidpc == null ? "" : oidpc);
				ps.setTimestamp(5, new Timestamp(x509.getNotBefore().getTime()));
				ps.setTimestamp(6, new Timestamp(x509.getNotAfter().getTime()));
				// isroot is Y only when the subject equals the issuer and the certificate's own
				// key verifies its signature.
				ps.setString(7, ACPathVerifier.signs(x509, x509) ? "Y" : "N");
				ps.setString(8, hash);
				// The re-encoded DER is stored rather than the uploaded bytes, so a PEM upload is
				// kept as DER.
				ps.setBytes(9, der);
				ps.executeUpdate();
				ResultSet keys = ps.getGeneratedKeys();
				keys.next();
				// The generated key is the new CA's id. getCa then reads the whole row back,
				// including the defaults the database filled in.
				idca = keys.getInt(1);
				ps.close();
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			String text = DBSource.message(e);
			// DBSource.message strips the driver prefix so the server text can be tested at its
			// start. A unique-key clash, whose text begins Duplicate entry, becomes type 1. Any
			// other SQL failure becomes a RemoteException with that text.
			if (text.startsWith("Duplicate entry")) {
				throw new CAProcessException(1, "CA already stored: " + x509.getSubjectDN());
			}
			throw new RemoteException(text);
		}
		return getCa(idca);
	}

	public Ca getCa(int idca) throws RemoteException {
		return one("no CA idca=" + idca, AdminCaService::readCa, "SELECT * FROM ca WHERE idca = ?", idca);
	}

	/**
	 * The CA of the current row of a query on table ca.
	 */
	public static Ca readCa(ResultSet rs) throws SQLException {
		// Columns are read by name, so the query must return all of them, as SELECT * does. isroot
		// and iscrlissuer give true only for exactly Y, and any other value or null gives false.
		Ca ca = new Ca();
		ca.setIdca(rs.getInt("idca"));
		ca.setDn(rs.getString("dn"));
		ca.setStatus(rs.getString("status"));
		ca.setTrustable(rs.getString("trustable"));
		ca.setLarstatus(rs.getString("larstatus"));
		ca.setLarLastUpdate(rs.getTimestamp("larlastupdate"));
		ca.setIdpol(rs.getInt("idpol"));
		ca.setOidPC(rs.getString("oidpc"));
		ca.setDefaultCertOidPC(rs.getString("dftcertoidpc"));
		ca.setRoot("Y".equals(rs.getString("isroot")));
		ca.setBeginDate(rs.getTimestamp("begindate"));
		ca.setEndDate(rs.getTimestamp("enddate"));
		ca.setCrlIssuer("Y".equals(rs.getString("iscrlissuer")));
		ca.setCert(rs.getBytes("cert"));
		return ca;
	}

	/**
	 * Returns what DBWork.update returns. The WHERE clause lets the row change only for a CA not
	 * yet T that has at least one CRL and no CRL with a null filename. For example, a CA with two
	 * CRLs, one still lacking a filename, is left unchanged.
	 */
	public int activateCa(int idca) throws RemoteException {
		// only an inactive CA having CRLs, all of them imported
		return update("UPDATE ca SET status = 'T' WHERE idca = ? AND status <> 'T' AND EXISTS (SELECT 1 FROM crl WHERE crl.idca = ca.idca) "
				+ "AND NOT EXISTS (SELECT 1 FROM crl WHERE crl.idca = ca.idca AND crl.filename IS NULL)", new Object[] {Integer.valueOf(idca)});
	}

	public String putCaLdap(int idca) throws RemoteException {
		Ca ca = getCa(idca);
		Environment env = Environment.getInstance();
		Hashtable jndi = new Hashtable();
		jndi.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		jndi.put(Context.PROVIDER_URL, env.get("ldap.url"));
		jndi.put("com.sun.jndi.ldap.connect.timeout", "10000");
		try {
			// the entry is cn=<the CA's common name> under the base, holding its certificate
			X509Certificate x509 = (X509Certificate) Environment.getSunCertificateFactory().generateCertificate(new ByteArrayInputStream(ca.getCert()));
			// Starts from the full RFC 2253 subject, and each CN RDN found replaces it. With
			// several CNs, the last in getRdns order wins, which is the leftmost in the written
			// DN. With no CN, the whole subject is used.
			String cn = x509.getSubjectX500Principal().getName();
			for (Rdn rdn : new LdapName(cn).getRdns()) {
				if ("CN".equalsIgnoreCase(rdn.getType())) {
					cn = rdn.getValue().toString();
				}
			}
			LdapName name = new LdapName(env.get("ldap.base"));
			// The CN becomes the most specific RDN under ldap.base.
			name.add(new Rdn("cn", cn));
			// A case-insensitive attribute set, so cn and objectClass match whatever case the
			// server uses. The stored bytes go unchanged into the ;binary attribute.
			BasicAttributes attrs = new BasicAttributes(true);
			BasicAttribute objectClass = new BasicAttribute("objectClass");
			objectClass.add("top");
			objectClass.add("applicationProcess");
			objectClass.add("pkiCA");
			attrs.put(objectClass);
			attrs.put("cn", cn);
			attrs.put("cACertificate;binary", ca.getCert());
			DirContext ctx = new InitialDirContext(jndi);
			try {
				// rebind with a null object and these attributes creates the entry or replaces an
				// existing one of that name, so publishing twice is accepted.
				ctx.rebind(name, null, attrs);
			} finally {
				ctx.close();
			}
			return name.toString();
		} catch (NamingException e) {
			// Both LDAP failures and certificate-parsing failures reach the caller as a
			// RemoteException prefixed LDAP.
			throw new RemoteException("LDAP: " + e);
		} catch (CertificateException e) {
			throw new RemoteException("LDAP: " + e);
		}
	}

	public boolean deleteCa(int idca) throws RemoteException {
		return run(con -> {
			// Any CRL request on one of this CA's CRLs blocks the delete, and false then means
			// nothing was changed.
			PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM crlrequest r JOIN crl c ON c.idcrl = r.idcrl WHERE c.idca = ?");
			ps.setInt(1, idca);
			ResultSet rs = ps.executeQuery();
			rs.next();
			boolean pending = rs.getInt(1) > 0;
			ps.close();
			if (pending) {
				return false;
			}
			// its CRLs, their requests, its trust domain and PV-PC links go by cascade
			DBSource.update(con, "UPDATE ca SET idcrlissuer = NULL WHERE idcrlissuer = ?", Integer.valueOf(idca));
			DBSource.update(con, "DELETE FROM ca WHERE idca = ?", Integer.valueOf(idca));
			// idca is an int, so the table name can only be revoline_ followed by digits. IF
			// EXISTS covers a CA that never had a table.
			DBSource.update(con, "DROP TABLE IF EXISTS revoline_" + idca);
			return true;
		});
	}

	/**
	 * values must hold idpol and idca as numeric strings, or Integer.valueOf throws
	 * NumberFormatException. The other keys are bound as found, and an absent key gives null.
	 */
	public void modifyCa(Hashtable values) throws RemoteException {
		update("UPDATE ca SET status = ?, idpol = ?, larlastupdate = ?, larstatus = ?, trustable = ?, oidpc = ?, dftcertoidpc = ? WHERE idca = ?",
				new Object[] {values.get("status"), Integer.valueOf((String) values.get("idpol")), values.get("larlastupdate"), values.get("larstatus"),
						values.get("trustable"), values.get("oidpc"), values.get("dftcertoidpc"), Integer.valueOf((String) values.get("idca"))});
	}

	public void putCaInError(int idca) throws RemoteException {
		// Sets status E and trustable N together, whereas activateCa changes only the status.
		update("UPDATE ca SET status = 'E', trustable = 'N' WHERE idca = ?", new Object[] {Integer.valueOf(idca)});
	}

	public Vector getAllValdomName() throws RemoteException {
		return run(con -> {
			Vector valdoms = new Vector();
			// Only id and name are selected, into Valdom beans ordered by name for the domain
			// choice lists.
			PreparedStatement ps = con.prepareStatement("SELECT iddom, name FROM valdom ORDER BY name");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Valdom valdom = new Valdom();
				valdom.setIddom(rs.getInt(1));
				valdom.setName(rs.getString(2));
				valdoms.add(valdom);
			}
			ps.close();
			return valdoms;
		});
	}

	public Policy getPolicy(int idpol) throws RemoteException {
		return one("no policy idpol=" + idpol, AdminCaService::readPolicy, "SELECT * FROM policy WHERE idpol = ?", idpol);
	}

	/**
	 * Reads by column name, so callers must select every policy column.
	 */
	private static Policy readPolicy(ResultSet rs) throws SQLException {
		Policy policy = new Policy();
		policy.setIdpol(rs.getInt("idpol"));
		policy.setIddom(rs.getInt("iddom"));
		policy.setLib(rs.getString("lib"));
		policy.setPkix(rs.getString("pkix"));
		policy.setValidity(rs.getInt("validity"));
		policy.setPollinterval(rs.getInt("pollinterval"));
		return policy;
	}

	public void modifyPolicy(Policy policy) throws RemoteException {
		update("UPDATE policy SET iddom = ?, lib = ?, pkix = ?, validity = ?, pollinterval = ? WHERE idpol = ?", new Object[] {Integer.valueOf(policy.getIddom()),
				policy.getLib(), policy.getPkix(), Integer.valueOf(policy.getValidity()), Integer.valueOf(policy.getPollinterval()), Integer.valueOf(policy.getIdpol())});
	}

	public int createPolicy(Policy policy) throws RemoteException {
		return run(con -> {
			// The idpol already set in the bean is ignored, and the key the database generates is
			// returned.
			PreparedStatement ps = con.prepareStatement("INSERT INTO policy (iddom, lib, pkix, validity, pollinterval) VALUES (?, ?, ?, ?, ?)",
					Statement.RETURN_GENERATED_KEYS);
			ps.setInt(1, policy.getIddom());
			ps.setString(2, policy.getLib());
			ps.setString(3, policy.getPkix());
			ps.setInt(4, policy.getValidity());
			ps.setInt(5, policy.getPollinterval());
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			keys.next();
			int idpol = keys.getInt(1);
			ps.close();
			return idpol;
		});
	}

	public void associateCRLissuer(int idca, int idcrlissuer) throws RemoteException {
		// Two separate updates. The issuer row is flagged iscrlissuer Y first, then idca's row
		// points to it, and CAManager.giveAssociatedCAfromCrlPublisher reads this link back.
		update("UPDATE ca SET iscrlissuer = 'Y' WHERE idca = ?", new Object[] {Integer.valueOf(idcrlissuer)});
		update("UPDATE ca SET idcrlissuer = ? WHERE idca = ?", new Object[] {Integer.valueOf(idcrlissuer), Integer.valueOf(idca)});
	}

}
