/*
 * Stores categories in one SQLite table, CATEGORIES, with one row per category id holding the
 * category as a Base64 string of its serialized object. The constructor loads the JDBC driver,
 * opens the single connection that every other method shares, and creates the table if it is
 * absent. If loading the driver or connecting fails, the exception is only printed and the
 * connection stays null. serializeCategory replaces a row by deleting and then inserting under the
 * same id, and the two deserialize methods decode stored strings back into category objects.
 */
package dalvaro.persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import dalvaro.model.Category;
import dalvaro.model.ImmutableCategoryIf;
import dalvaro.model.MutableCategoryIf;
import dalvaro.utilities.Base64;

public class PersistenceManager {

	private static final String driver = "SQLite.JDBCDriver";

	private final String dbname = "jdbc:sqlite:/" + "dalvaro.db";

	private Connection connection = null;

	public PersistenceManager() {
		try {
			Class.forName(driver);
			connection = DriverManager.getConnection(dbname);
			// The columns are untyped, with id first and the encoded category second;
			// deserializeCategories reads column 2 by position, so this order must be kept.
			connection.createStatement().executeUpdate("create table if not exists CATEGORIES (id, cat)");
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void removeCategory(String id) {
		PreparedStatement stm = null;
		String sqlRemove = "delete from CATEGORIES where id=?";
		try {
			stm = connection.prepareStatement(sqlRemove,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stm.setString(1, id);
			stm.executeUpdate();
		}
		catch (SQLException e) {
			System.err.println("PersistenceManager.java, serializeCategory");
			e.printStackTrace();
		}
	}

	public void serializeCategory(ImmutableCategoryIf c) {
		PreparedStatement stm = null;
		// The cast means c must be a Category, or a ClassCastException is thrown before any SQL
		// runs.
		String encCategory = dalvaro.utilities.Base64.encodeObject((Category) c,
				10);
		String sqlInsert = "insert into CATEGORIES values(?,?)";
		String sqlRemove = "delete from CATEGORIES where id=?";
		try {
			// With auto-commit off, the delete and the insert form one unit, so a failed insert
			// can be rolled back and the earlier row survives rather than being lost.
			connection.setAutoCommit(false);
			stm = connection.prepareStatement(sqlRemove,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stm.setString(1, c.getId());
			stm.executeUpdate();
			stm = connection.prepareStatement(sqlInsert,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stm.setString(1, c.getId());
			stm.setString(2, encCategory);
			stm.executeUpdate();
			// commits the delete and the insert together
			connection.setAutoCommit(true);
		}
		catch (SQLException e) {
			System.err.println("PersistenceManager.java, serializeCategory");
			e.printStackTrace();
			try {
				// Undoes whichever of the two statements ran and restores auto-commit, so later
				// calls on the shared connection commit normally.
				connection.rollback();
				connection.setAutoCommit(true);
			}
			catch (SQLException re) {
				re.printStackTrace();
			}
		}
	}

	public MutableCategoryIf deserializeCategory(String id) {
		MutableCategoryIf serializedCategory = null;
		String sqlSelect = "select cat from CATEGORIES where id=?";
		PreparedStatement stm = null;
		try {
			stm = connection.prepareStatement(sqlSelect,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stm.setString(1, id);
			ResultSet res = stm.executeQuery();
			// If several rows share the id, the last one read wins; if no row matches, null is
			// returned.
			while (res.next()) {
				String encCategory = res.getString(1);
				serializedCategory = (MutableCategoryIf) dalvaro.utilities.Base64.decodeToObject(encCategory);
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return serializedCategory;
	}

	/**
	 * The table name is concatenated into the statement text because JDBC parameters cannot stand
	 * for table names; the statement removes every row of that table.
	 */
	public void deleteAllFrom(String table) {
		StringBuffer sqlDelete = new StringBuffer("delete from ");
		sqlDelete = sqlDelete.append(table);
		Statement stm = null;
		try {
			stm = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			stm.executeUpdate(sqlDelete.toString());
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public Set deserializeCategories() {
		Set categories = new HashSet();
		String sqlSelect = "select * from " + "CATEGORIES ";
		Statement stm = null;
		try {
			stm = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			ResultSet res = stm.executeQuery(sqlSelect);
			while (res.next()) {
				String encCategory = res.getString(2);
				MutableCategoryIf serializedCategory = (MutableCategoryIf) dalvaro.utilities.Base64.decodeToObject(encCategory);
				// Rows that decode to null are skipped, so the set holds only decoded categories;
				// after an SQLException it holds whatever was read before the error.
				if (serializedCategory != null)
					categories.add(serializedCategory);
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return categories;
	}
}
