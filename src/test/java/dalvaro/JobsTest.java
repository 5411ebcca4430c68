/*
 * Exercises the application end to end through shared helpers. page writes HTML files to the
 * working directory, and category builds a Category from them. The tests cover saving and
 * reloading profiles, removals, tokenizing, the document factory, categorizing, the settings
 * sliders and publishing to the server store. Tests share the working directory's databases, so
 * several tests empty a profile's categories first.
 */
package dalvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JSlider;

import org.junit.Test;

import dalvaro.gui.SettingsPanel;
import dalvaro.model.Category;
import dalvaro.model.DocumentFactory;
import dalvaro.model.HtmlDocument;
import dalvaro.model.MutableCategoryIf;
import dalvaro.model.Profile;
import dalvaro.server.PublisherEngine;

/* Runs in target/test-work, where dalvaro.db and dalvaroserver.db are kept */
public class JobsTest {

	/**
	 * "questo" is a stop word and "ab" is too short, so neither becomes a token. Only the absolute
	 * http link counts as a hyperlink.
	 */
	static final String SPORT1 = "<p>Il campionato di calcio: questo stadio ospita la squadra ab.</p>"
			+ "<a href=\"http://www.example.org/calcio\">partite</a> <a href=\"relative.html\">altro</a>";
	static final String SPORT2 = "<p>Campionato vinto dalla squadra</p> campionato";
	static final String COOKING = "<p>Ricette: pasta, pomodoro e basilico</p>";

	/* writes a local page and gives its path */
	static String page(String name, String body) throws IOException {
		File f = new File(name);
		FileWriter w = new FileWriter(f);
		w.write("<html><body>" + body + "</body></html>");
		w.close();
		// The absolute path is what identifies a document, as removeDocument calls later show.
		return f.getAbsolutePath();
	}

	/**
	 * Page files are named id plus index, so "kept0.html" is the first page of category "kept".
	 */
	static Category category(String id, String[] pages) throws IOException {
		Category c = new Category();
		c.setId(id);
		for (int i = 0; i < pages.length; i++)
			c.addDocument(new HtmlDocument(page(id + i + ".html", pages[i])));
		return c;
	}

	/* stores a row that can't be read back, as after a change of the class */
	static void storeUnreadable(String db, String sql) throws SQLException {
		// Writes straight to the database file, apart from the persistence classes, so the
		// application later meets a row it didn't write.
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
		c.createStatement().executeUpdate(sql);
		c.close();
	}

	@Test
	public void savedCategoriesComeBackInANewProfile() throws Exception {
		Profile p = new Profile(null);
		p.addCategory(category("saved", new String[] { SPORT1, SPORT2 }));
		p.save();
		// Loading a new profile must skip this row and still return "saved".
		storeUnreadable("dalvaro.db", "insert into CATEGORIES values('unreadable', 'AAAA')");
		MutableCategoryIf back = new Profile(null).getCategory("saved");
		assertEquals(2, back.getDocuments().size());
		// "squadra" appears once in each of the two pages.
		assertEquals(new Integer(2), back.getTerms().get("squadra"));
	}

	@Test
	public void removedCategoryAndDocumentStayGone() throws IOException {
		Profile p = new Profile(null);
		p.addCategory(category("gone", new String[] { SPORT1 }));
		p.addCategory(category("kept", new String[] { SPORT1, SPORT2 }));
		p.save();
		// The removals come after save(), yet a fresh profile sees them.
		p.removeCategory("gone");
		p.removeDocumentFromCategory(new File("kept0.html").getAbsolutePath(), "kept");
		Profile back = new Profile(null);
		assertNull(back.getCategory("gone"));
		assertEquals(1, back.getCategory("kept").getDocuments().size());
		// "stadio" was only in kept0.html.
		assertFalse(back.getCategory("kept").getTerms().containsKey("stadio"));
	}

	@Test
	public void htmlDocumentDropsStopWordsAndShortWordsAndKeepsHttpLinks() throws IOException {
		HtmlDocument d = new HtmlDocument(page("tokens.html", SPORT1));
		assertTrue(d.getTokens().containsAll(Arrays.asList(new String[] { "campionato", "stadio", "partite" })));
		assertFalse(d.getTokens().contains("questo"));
		assertFalse(d.getTokens().contains("ab"));
		// The relative link is dropped.
		assertEquals(new HashSet(Arrays.asList(new String[] { "http://www.example.org/calcio" })), d.getHyperlinks());
	}

	@Test
	public void documentFactoryMakesHtmlDocumentsOnly() throws IOException {
		DocumentFactory f = new DocumentFactory();
		// The ".htm" extension is accepted as well as ".html".
		assertTrue(f.createDocument(page("factory.htm", SPORT2)) instanceof HtmlDocument);
		assertNull(f.createDocument("paper.pdf"));
		assertNull(f.createDocument("README"));
	}

	@Test
	public void categorizePutsAPageIntoTheCategoryItSharesTermsWith() throws IOException {
		Profile p = new Profile(null);
		// Clears categories left in dalvaro.db by other tests.
		p.setCategories(new HashSet());
		// With no categories the page is placed nowhere, since the counts below leave it out.
		p.categorize(page("alone.html", "La squadra vince"));
		p.addCategory(category("sport", new String[] { SPORT1, SPORT2 }));
		p.addCategory(category("cooking", new String[] { COOKING }));
		p.categorize(page("match.html", "La squadra vince il campionato"));
		p.categorize(page("dinner.html", "Pasta al pomodoro"));
		// Two starting pages plus match.html give 3. Cooking's one page plus dinner.html gives 2.
		assertEquals(3, p.getCategory("sport").getDocuments().size());
		assertEquals(2, p.getCategory("cooking").getDocuments().size());
	}

	@Test
	public void setupSlidersSetTheThresholds() {
		Profile p = new Profile(null);
		SettingsPanel settings = new SettingsPanel(p);
		((JSlider) settings.getComponent(1)).setValue(30);
		((JSlider) settings.getComponent(3)).setValue(90);
		// Slider values are divided by 100: 30 becomes 0.3 and 90 becomes 0.9.
		assertEquals(0.3, p.getThresP(), 1e-9);
		assertEquals(0.9, p.getThresE(), 1e-9);
	}

	@Test
	public void publishedCategoriesAreListedAndFetchedFromTheServerStore() throws Exception {
		Profile p = new Profile(new PublisherEngine());
		p.setCategories(new HashSet());
		p.addCategory(category("published", new String[] { SPORT1 }));
		p.publish();
		// The null cat makes getCategories skip this row rather than fail.
		storeUnreadable("dalvaroserver.db", "insert into PUBLISHED values('unreadable', null, 'Mario')");
		// A row is [id, number of documents, publisher]. The category has one page, so the count
		// is 1.
		Vector row = new Vector(Arrays.asList(new Object[] { "published", new Integer(1), "Ettore" }));
		assertTrue(p.getRemoteCategories().contains(row));

		Profile other = new Profile(new PublisherEngine());
		other.setCategories(new HashSet());
		// Fetching the remote category adds it to this profile's own categories.
		other.getRemoteCategory("published");
		Set documents = other.getCategory("published").getDocuments();
		assertEquals(1, documents.size());
		assertNull(new PublisherEngine().getCategory("unknown"));
	}
}
