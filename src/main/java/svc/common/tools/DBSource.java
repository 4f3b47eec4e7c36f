package svc.common.tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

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

}
