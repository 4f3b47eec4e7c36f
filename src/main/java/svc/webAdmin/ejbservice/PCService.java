package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;
import java.util.Vector;

import svc.webAdmin.CommonBeanIdName;
import svc.webAdmin.CommonBeanPC;
import svc.webAdmin.CommonBeanVPCACP;

/**
 * Certificate policies (PC) and their links to PV and CA.
 */
public class PCService {

	public CommonBeanPC getPC(String oidpc) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public void createPC(CommonBeanPC pc) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public void modifyPC(CommonBeanPC pc) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public void deletePC(String oidpc) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public CommonBeanIdName getAllAC() throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public CommonBeanIdName getAllPV() throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public Vector getAllPC() throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public void createVPCACP(CommonBeanVPCACP link) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public void validateVPCACP(CommonBeanVPCACP link) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public void refuseVPCACP(CommonBeanVPCACP link) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

	public void deleteVPCACP(CommonBeanVPCACP link) throws RemoteException {
		throw new UnsupportedOperationException("[F]");
	}

}
