package svc.webAdmin.ejbservice;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Validation policies (PV), trust domains (DC), EKU and precalculation.
 */
public class PVService {

	// [D1] trust domains and EKU

	public void createDC(String[] dc) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public void modifyDC(String[] dc) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public Hashtable getDC(String idtrustdom) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public Hashtable getDCbyName(String name) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public String[] getAllDC() throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public String[] getAllAC() throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public String[] getACtoDC(String idtrustdom) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public String[] getAC(String idtrustdom) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public void addACtoDC(String[] idca, String idtrustdom) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	public void createEKU(String[] eku) throws RemoteException {
		throw new UnsupportedOperationException("[D1]");
	}

	// [D2] validation policies

	public Hashtable getPV(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public Hashtable getPV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public Hashtable getIdParam(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void createPV(Hashtable pv) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void modifyPV(Hashtable pv) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void validatePV(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void refusePV(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public boolean canActivate(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public Hashtable getActivatePV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void activatePV(String id, String version) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public String[] getDCbyPV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public String[] getDCIDbyPV(String id) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void linkDC(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public void linkDefaultPVtoDC(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	public String[] getPVbyDC(String idtrustdom) throws RemoteException {
		throw new UnsupportedOperationException("[D2]");
	}

	// [E] precalculation

	public Vector loadCACalcul(Hashtable params) throws RemoteException {
		throw new UnsupportedOperationException("[E]");
	}

	public void validateAcPath(Vector path) throws RemoteException {
		throw new UnsupportedOperationException("[E]");
	}

}
