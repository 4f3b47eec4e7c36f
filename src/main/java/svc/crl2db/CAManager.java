package svc.crl2db;

import java.security.cert.X509Certificate;
import java.sql.Connection;

/**
 * The CA side of CRL processing.
 */
public class CAManager {

	public CAManager() throws Exception {
		throw new UnsupportedOperationException("[C]");
	}

	public int giveAssociatedCAfromCrlPublisher(int idcrlissuer) throws Exception {
		throw new UnsupportedOperationException("[C]");
	}

	public void updateStatusCA(int idca, String status) throws Exception {
		throw new UnsupportedOperationException("[C]");
	}

	public void close() {
		throw new UnsupportedOperationException("[C]");
	}

	public static X509Certificate getCertificateCA(Connection con, int idca) throws Exception {
		throw new UnsupportedOperationException("[C]");
	}

}
