/*
 * Stand-in for Christian Werner's javasqlite JDBC driver (SQLite.JDBCDriver),
 * which no registry serves. It accepts jdbc:sqlite:/NAME, opens the file NAME
 * in the working directory through xerial's sqlite-jdbc, and gives plain
 * forward-only statements where scrollable ones are asked for (xerial has no others).
 */
package SQLite;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JDBCDriver implements Driver {

	private static final String PREFIX = "jdbc:sqlite:/";

	static {
		try {
			DriverManager.registerDriver(new JDBCDriver());
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		final Connection connection = org.sqlite.JDBC.createConnection(
				"jdbc:sqlite:" + url.substring(PREFIX.length()), info);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class[] { Connection.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				// the result set type comes before the concurrency in
				// createStatement(type, concurrency) and prepareStatement(sql, type, concurrency)
				Class[] types = m.getParameterTypes();
				int i = types.length > 0 && types[0] == String.class ? 1 : 0;
				if (m.getName().endsWith("Statement") && types.length >= i + 2
						&& types[i] == int.class && types[i + 1] == int.class)
					args[i] = new Integer(ResultSet.TYPE_FORWARD_ONLY);
				try {
					return m.invoke(connection, args);
				}
				catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
