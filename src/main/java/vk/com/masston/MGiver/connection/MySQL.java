/*
 * Opens one JDBC connection to a MySQL database when built and exposes it to callers.
 */
package vk.com.masston.MGiver.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {

	private Connection connection;
	
	public MySQL(String host, String user, String pass, String base, int port) {
		try {
			this.connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + base, user, pass);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public Connection getConnection() {
		return connection;
	}
	
}
