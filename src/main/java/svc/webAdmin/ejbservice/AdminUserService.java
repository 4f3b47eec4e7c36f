package svc.webAdmin.ejbservice;

import static svc.webAdmin.ejbservice.DBWork.one;
import static svc.webAdmin.ejbservice.DBWork.run;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.util.Hashtable;

/**
 * Administrators' accounts (table admin). An account travels as a Hashtable with the keys that
 * BeanModifyUser.setAllValUser reads: user, role, name, firstName, email, state, receivesemails
 * (plus password for createUser).
 */
public class AdminUserService {

	private static final String[] KEYS = { "role", "name", "firstName", "email", "state", "receivesemails" };

	/**
	 * Stores a new account; the password is kept as its SHA-256, as Login compares it.
	 */
	public void createUser(Hashtable user) throws RemoteException {
		update("INSERT INTO admin (role, name, firstname, email, state, receivesemails, iduser, password) VALUES (?, ?, ?, ?, ?, ?, ?, SHA2(?, 256))",
				user, (String) user.get("password"));
	}

	/**
	 * Saves role, names, email, state and mail flag of an existing account.
	 */
	public void modifyUser(Hashtable user) throws RemoteException {
		update("UPDATE admin SET role = ?, name = ?, firstname = ?, email = ?, state = ?, receivesemails = ? WHERE iduser = ?", user, null);
	}

	public Hashtable getUser(String iduser) throws RemoteException {
		return one("no user iduser=" + iduser, rs -> {
			Hashtable user = new Hashtable();
			user.put("user", iduser);
			for (int i = 0; i < KEYS.length; i++) {
				user.put(KEYS[i], rs.getString(i + 1));
			}
			return user;
		}, "SELECT role, name, firstname, email, state, receivesemails FROM admin WHERE iduser = ?", iduser);
	}

	/**
	 * Binds the KEYS values, then the user id, then the password when there is one.
	 */
	private void update(String sql, Hashtable user, String password) throws RemoteException {
		run(con -> {
			PreparedStatement ps = con.prepareStatement(sql);
			for (int i = 0; i < KEYS.length; i++) {
				ps.setString(i + 1, (String) user.get(KEYS[i]));
			}
			ps.setString(KEYS.length + 1, (String) user.get("user"));
			if (password != null) {
				ps.setString(KEYS.length + 2, password);
			}
			int count = ps.executeUpdate();
			ps.close();
			if (count == 0) {
				throw new RemoteException("no user iduser=" + user.get("user"));
			}
			return null;
		});
	}

}
