/*
 * Stores published categories in one SQLite table of rows (id, Base64-serialized category,
 * publisher), opened once in the constructor and shared by every method through the single
 * connection. publishCategory encodes a category and replaces its row. getCategories decodes each
 * row only to count its documents. getCategory decodes and returns the whole category by id.
 */
package dalvaro.persistence;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import dalvaro.model.Category;
import dalvaro.model.ImmutableCategoryIf;
import dalvaro.model.MutableCategoryIf;
import dalvaro.utilities.Base64;

/**
 * Keeps the categories published on the server, with their publishers.
 */
public class ServerPersistenceManager {

	private static final String driver = "SQLite.JDBCDriver";

	private final String dbname = "jdbc:sqlite:/" + "dalvaroserver.db";

	private Connection connection = null;

	/**
	 * Loads the driver class, opens the database and creates the table if needed. Failures are
	 * printed and not rethrown, so the object is still built, with connection left null.
	 */
	public ServerPersistenceManager() {
		try {
			Class.forName(driver);
			connection = DriverManager.getConnection(dbname);
			// The columns have no types or keys, so nothing in the table stops two rows with the
			// same id.
			connection.createStatement().executeUpdate("create table if not exists PUBLISHED (id, cat, publisher)");
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void publishCategory(ImmutableCategoryIf c, String username) {
		PreparedStatement stm = null;
		// The options are 10 = 2 + 8, gzip compression and no line breaks. The cast needs the
		// concrete Category. If encoding fails this is null, and a null cat row is skipped by
		// getCategories.
		String encCategory = Base64.encodeObject((Category) c, 10);
		String sqlInsert = "insert into PUBLISHED values(?,?,?)";
		String sqlRemove = "delete from PUBLISHED where id=?";
		try {
			// The delete and the insert run as one transaction, so republishing an id replaces its
			// row and the id keeps at most one row.
			connection.setAutoCommit(false);
			stm = connection.prepareStatement(sqlRemove);
			stm.setString(1, c.getId());
			stm.executeUpdate();
			stm = connection.prepareStatement(sqlInsert);
			stm.setString(1, c.getId());
			stm.setString(2, encCategory);
			stm.setString(3, username);
			stm.executeUpdate();
			// commits the delete and the insert together
			connection.setAutoCommit(true);
		}
		catch (SQLException e) {
			System.err.println("ServerPersistenceManager.java, publishCategory");
			e.printStackTrace();
			try {
				// Undoes a delete whose insert failed, so the old row stays, then restores
				// auto-commit for later calls.
				connection.rollback();
				connection.setAutoCommit(true);
			}
			catch (SQLException re) {
				re.printStackTrace();
			}
		}
	}

	/**
	 * @return a Vector of rows [category id, number of its documents, publisher]
	 */
	public Vector getCategories() {
		Vector categories = new Vector();
		// Column indexes 1 to 3 depend on the order id, cat, publisher given in the constructor's
		// create.
		String sqlSelect = "select * from PUBLISHED";
		try {
			Statement stm = connection.createStatement();
			ResultSet res = stm.executeQuery(sqlSelect);
			while (res.next()) {
				ImmutableCategoryIf category = (ImmutableCategoryIf) Base64.decodeToObject(res.getString(2));
				// Rows whose cat is null or can't be deserialized are left out and not reported.
				if (category == null)
					continue;
				Vector row = new Vector();
				row.add(res.getString(1));
				row.add(new Integer(category.getDocuments().size()));
				row.add(res.getString(3));
				categories.add(row);
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return categories;
	}

	/**
	 * Returns null when no row matches or the stored text can't be decoded. When there are several
	 * rows, the last one read wins.
	 */
	public MutableCategoryIf getCategory(String id) {
		MutableCategoryIf category = null;
		String sqlSelect = "select cat from PUBLISHED where id=?";
		try {
			PreparedStatement stm = connection.prepareStatement(sqlSelect);
			stm.setString(1, id);
			ResultSet res = stm.executeQuery();
			while (res.next())
				category = (MutableCategoryIf) Base64.decodeToObject(res.getString(1));
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return category;
	}
}
