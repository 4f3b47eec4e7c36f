package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import svc.common.modeles.db.Ca;
import svc.common.tools.DBSource;
import svc.common.modeles.db.Policy;
import svc.crl2db.CAProcessException;

/**
 * CAs, their policies and validation domains.
 */
public class AdminCaService {

	public Vector getAllPolicyName() throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public Ca putCa(byte[] cert, int idpol, String oidpc) throws RemoteException, CAProcessException {
		throw new UnsupportedOperationException("[B1]");
	}

	public Ca getCa(int idca) throws RemoteException {
		try {
			Connection con = DBSource.getBackOfficeConnection();
			try {
				PreparedStatement ps = con.prepareStatement("SELECT * FROM ca WHERE idca = ?");
				ps.setInt(1, idca);
				ResultSet rs = ps.executeQuery();
				if (!rs.next()) {
					throw new RemoteException("no CA idca=" + idca);
				}
				Ca ca = readCa(rs);
				ps.close();
				return ca;
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			throw new RemoteException(DBSource.message(e));
		}
	}

	/**
	 * The CA of the current row of a query on table ca.
	 */
	public static Ca readCa(ResultSet rs) throws SQLException {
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

	public int activateCa(int idca) throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public String putCaLdap(int idca) throws RemoteException {
		throw new UnsupportedOperationException("[B2]");
	}

	public boolean deleteCa(int idca) throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public void modifyCa(Hashtable values) throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public void putCaInError(int idca) throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public Vector getAllValdomName() throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public Policy getPolicy(int idpol) throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public void modifyPolicy(Policy policy) throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public int createPolicy(Policy policy) throws RemoteException {
		throw new UnsupportedOperationException("[B1]");
	}

	public void associateCRLissuer(int idca, int idcrlissuer) throws RemoteException {
		throw new UnsupportedOperationException("[B2]");
	}

}
