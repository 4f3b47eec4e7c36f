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
		Vector path = new Vector();
		int current = -1;
		for (int i = 0; i < cas.size(); i++) {
			if (String.valueOf(((Ca) cas.get(i)).getIdca()).equals(idca)) {
				current = i;
			}
		}
		while (current >= 0 && path.size() <= cas.size()) {
			path.add(cas.get(current));
			X509Certificate cert = (X509Certificate) certs.get(current);
			if (signs(cert, cert)) {
				return path;
			}
			current = -1;
			for (int i = 0; i < certs.size() && current < 0; i++) {
				if (signs((X509Certificate) certs.get(i), cert)) {
					current = i;
				}
			}
		}
		return new Vector();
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
