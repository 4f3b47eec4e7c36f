package svc.vercac;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import svc.common.environment.Environment;
import svc.common.modeles.db.Ca;
import svc.common.tools.DBSource;
import svc.webAdmin.ejbservice.AdminCaService;

/**
 * The certification path of a stored CA, up to its self-signed root, among the stored CAs.
 */
public class ACPathVerifier {

	/**
	 * The Vector of Ca from idca up to its root, each next one the stored CA whose subject is the
	 * issuer of the one before and whose key verifies its signature; empty when the chain breaks.
	 */
	public static Vector getAcPathVector(String idca, String idpv, int mode, String idtrustdom) throws Exception {
		Vector cas = new Vector();
		Vector certs = new Vector();
		CertificateFactory factory = Environment.getSunCertificateFactory();
		Connection con = DBSource.getBackOfficeConnection();
		try {
			PreparedStatement ps = con.prepareStatement("SELECT * FROM ca");
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Ca ca = AdminCaService.readCa(rs);
				cas.add(ca);
				certs.add(factory.generateCertificate(new ByteArrayInputStream(ca.getCert())));
			}
			ps.close();
		} finally {
			con.close();
		}
		for (int i = 0; i < cas.size(); i++) {
			if (String.valueOf(((Ca) cas.get(i)).getIdca()).equals(idca)) {
				Vector above = issuers((X509Certificate) certs.get(i), certs);
				Vector path = new Vector();
				if (above != null) {
					path.add(cas.get(i));
					for (Object index : above) {
						path.add(cas.get(((Integer) index).intValue()));
					}
				}
				return path;
			}
		}
		return new Vector();
	}

	/**
	 * The indexes in certs of the issuers of cert, one after the other, up to a self-signed one
	 * (empty when cert is self-signed itself); null when the chain breaks or loops.
	 */
	public static Vector issuers(X509Certificate cert, Vector certs) {
		Vector indexes = new Vector();
		while (!signs(cert, cert)) {
			int next = -1;
			for (int i = 0; i < certs.size() && next < 0; i++) {
				if (signs((X509Certificate) certs.get(i), cert)) {
					next = i;
				}
			}
			if (next < 0 || indexes.size() == certs.size()) {
				return null;
			}
			indexes.add(Integer.valueOf(next));
			cert = (X509Certificate) certs.get(next);
		}
		return indexes;
	}

	/**
	 * True when issuer's subject is cert's issuer and issuer's key verifies cert's signature.
	 */
	public static boolean signs(X509Certificate issuer, X509Certificate cert) {
		if (!issuer.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
			return false;
		}
		try {
			cert.verify(issuer.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
