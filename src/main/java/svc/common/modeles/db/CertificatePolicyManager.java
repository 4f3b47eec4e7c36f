package svc.common.modeles.db;

import java.sql.SQLException;

import BV.parsing.PrisProperties;

/**
 * The PRIS parameters of the certificate policies.
 */
public class CertificatePolicyManager {

	public static PrisProperties getPCParam(String oidpc) throws SQLException {
		throw new UnsupportedOperationException("[B2]");
	}

}
