/*
 * Runs the same load-state sequence on each of the four feed tabs, given by tab index and feed
 * path.
 */
package com.velsatia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Each feed tab's error, broken XML, retry and empty feed states, which every tab writes out
 * in its own code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadStatesTest {

	@Rule
	public final FeedServer server = new FeedServer();

	@Test
	public void events() throws Exception {
		errorRetryAndEmpty(0, "/app/xml/events_xml.php");
	}

	@Test
	public void weekdays() throws Exception {
		errorRetryAndEmpty(1, "/app/xml/week_xml.php");
	}

	@Test
	public void shabbat() throws Exception {
		errorRetryAndEmpty(2, "/app/xml/shab_xml.php");
	}

	@Test
	public void holidays() throws Exception {
		errorRetryAndEmpty(3, "/app/xml/holiday_xml.php");
	}

	private void errorRetryAndEmpty(int tab, String path) throws Exception {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// No body is set for the path yet, so the first load gets a 404.
		View page = FeedServer.loadedPage(home, tab);
		TextView error = (TextView) page.findViewById(R.id.txtErrorLoading);
		View list = page.findViewById(R.id.dataListView);

		// The server answers 404.
		assertEquals(View.VISIBLE, page.findViewById(R.id.layoutErrorLoading).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("Error Loading data\nTap to retry", error.getText().toString());

		server.bodies.put(path, "this is not XML <<");
		// Tapping the error text retries; the retry also loads on another thread, hence
		// awaitAnswer after each click. Broken XML must leave the error showing rather than an
		// empty list.
		error.performClick();
		FeedServer.awaitAnswer(page);
		assertEquals(View.VISIBLE, page.findViewById(R.id.layoutErrorLoading).getVisibility());

		// An empty channel counts as success: the list shows, the error hides, and a toast reports
		// that nothing was found.
		server.bodies.put(path, "<rss><channel></channel></rss>");
		error.performClick();
		FeedServer.awaitAnswer(page);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.layoutErrorLoading).getVisibility());
		// The same toast text is expected on every tab, not only Events.
		assertEquals("No event found", ShadowToast.getTextOfLatestToast());
	}
}
