package svc.common.tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import svc.common.environment.Environment;

/**
 * Connections to the back office database named by the settings.
 */
public class DBSource {

	public static Connection getBackOfficeConnection() throws SQLException {
		Environment env = Environment.getInstance();
		try {
			Class.forName("org.mariadb.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			throw new SQLException(e.getMessage());
		}
		return DriverManager.getConnection(env.get("jdbc.url"), env.get("jdbc.user"), env.get("jdbc.password"));
	}

	/**
	 * The database server's own message, without the driver's "(conn=N) " prefix.
	 */
	public static String message(SQLException e) {
		String text = e.getMessage();
		return text == null ? "" : text.replaceFirst("^\\(conn=\\d+\\) ", "");
	}

	/**
	 * Binds the parameters in order and returns the statement.
	 */
	public static PreparedStatement bind(PreparedStatement ps, Object... params) throws SQLException {
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	public static PreparedStatement prepare(Connection con, String sql, Object... params) throws SQLException {
		return bind(con.prepareStatement(sql), params);
	}

	/**
	 * Runs an INSERT, UPDATE or DELETE on con and returns the count of rows.
	 */
	public static int update(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = prepare(con, sql, params);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Every row of a query on con, each as a String[] of its columns' text.
	 */
	public static Vector rows(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = prepare(con, sql, params);
		try {
			ResultSet rs = ps.executeQuery();
			Vector v = new Vector();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] row = new String[n];
				for (int c = 0; c < n; c++) {
					row[c] = rs.getString(c + 1);
				}
				v.add(row);
			}
			return v;
		} finally {
			ps.close();
		}
	}

}
