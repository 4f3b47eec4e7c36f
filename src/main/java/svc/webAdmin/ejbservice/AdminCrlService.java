package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;

import svc.common.modeles.db.Crl;
import svc.common.modeles.db.Revoline;

/**
 * CRLs of the CAs, their revocation lines and retrieval requests.
 */
public class AdminCrlService {

	public boolean canCreate(int idca, String type) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

	public int insertCrl(int idca, Crl crl) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

	public Crl getCrl(String idcrl) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

	public void importCrl(Crl crl, byte[] file, int idca) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

	public void insertRevoline(Revoline revoline, int idca) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

	public void updateCrl(Crl crl, int idca) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

	public boolean isRequestCrlExist(int idcrl) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

	public void insertRequestCrl(int idcrl) throws RemoteException {
		throw new UnsupportedOperationException("[C]");
	}

}
