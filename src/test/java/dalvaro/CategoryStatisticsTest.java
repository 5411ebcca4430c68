/*
 * Checks Category statistics: the share of documents holding each term, and that a category
 * restored from its Base64 form keeps learning from new pages.
 */
package dalvaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

import dalvaro.model.Category;
import dalvaro.model.HtmlDocument;
import dalvaro.utilities.Base64;

public class CategoryStatisticsTest {

	@Test
	public void presenceIsTheShareOfDocumentsHoldingTheTerm() throws IOException {
		// "squadra" is in both pages, giving 2/2 = 1.0. "stadio" is only in the first, giving 1/2
		// = 0.5.
		Category c = JobsTest.category("presence", new String[] { JobsTest.SPORT1, JobsTest.SPORT2 });
		assertEquals(new Double(1.0), c.getPresence().get("squadra"));
		assertEquals(new Double(0.5), c.getPresence().get("stadio"));
		// The helper names the first page presence0.html. Removing it leaves no page with
		// "stadio", so the key is dropped rather than set to 0.
		c.removeDocument(new File("presence0.html").getAbsolutePath());
		assertFalse(c.getPresence().containsKey("stadio"));
	}

	@Test
	public void aCategoryReadBackLearnsFromANewPage() throws IOException {
		Category c = JobsTest.category("stored", new String[] { JobsTest.SPORT1 });
		// Uses the same encode options, 10, as the server store.
		Category back = (Category) Base64.decodeToObject(Base64.encodeObject(c, 10));
		back.addDocument(new HtmlDocument(JobsTest.page("later.html", JobsTest.SPORT2)));
		assertTrue(back.getTerms().containsKey("vinto"));
		// "stadio" is now in one of two documents, giving 0.5.
		assertEquals(new Double(0.5), back.getPresence().get("stadio"));
	}
}
