package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import svc.common.modeles.db.Ca;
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
		throw new UnsupportedOperationException("[B1]");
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
