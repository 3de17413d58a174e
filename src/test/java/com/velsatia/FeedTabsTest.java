/*
 * Serves a day-style feed to the Weekdays and Shabbat tabs and a content feed to Holidays, then
 * checks the rows. For the day tabs it follows a tapped row to WeekdaysDetail by building that
 * activity from the recorded intent, then compares its title and field rows with the feed.
 */
package com.velsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velsatia.helper.WeekDayItem;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Weekdays, Shabbat and Holidays tabs, and the detail screen that a row opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {

	/**
	 * Two items, the first with three fields; its middle field uses a feild tag, and the detail
	 * test still expects it as a row, so both spellings count.
	 */
	private static final String DAYS = "<channel>"
			+ "<item><id>1</id><week>1</week><title>Monday</title>"
			+ "<field><title>Shacharit</title><value>7:00</value></field>"
			+ "<feild><title>Mincha</title><value>16:15</value></feild>"
			+ "<field><title>Maariv</title><value>16:45</value></field></item>"
			+ "<item><id>2</id><week>1</week><title>Tuesday</title>"
			+ "<field><title>Shacharit</title><value>7:15</value></field></item>"
			+ "</channel>";

	@Rule
	public final FeedServer server = new FeedServer();

	@Test
	public void weekdayRowOpensItsDetailScreen() throws Exception {
		Intent intent = tapFirstRow(1, "/app/xml/week_xml.php");
		assertEquals(WeekdaysDetail.class.getName(), intent.getComponent().getClassName());
		// The Weekdays tab passes no pageTitle extra; compare the Shabbat test, where the detail's
		// action bar shows Shabbat.
		assertFalse(intent.hasExtra("pageTitle"));
		assertEquals("Monday", ((WeekDayItem) intent.getSerializableExtra("fields")).title);

		WeekdaysDetail detail = Robolectric.buildActivity(WeekdaysDetail.class, intent).setup().get();
		assertEquals("Monday", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
		LinearLayout fields = (LinearLayout) detail.findViewById(R.id.weekDaysLayout);
		String[][] expected = { { "Shacharit", "7:00" }, { "Mincha", "16:15" }, { "Maariv", "16:45" } };
		// One row per field, in feed order, so three children for Monday.
		assertEquals(expected.length, fields.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			View row = fields.getChildAt(i);
			assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.txtFieldName)).getText().toString());
			assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.txtFieldValue)).getText().toString());
		}

		// Tapping the action bar's home item must finish the detail screen.
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void shabbatRowOpensADetailScreenTitledShabbat() throws Exception {
		Intent intent = tapFirstRow(2, "/app/xml/shab_xml.php");
		WeekdaysDetail detail = Robolectric.buildActivity(WeekdaysDetail.class, intent).setup().get();
		assertEquals("Shabbat", detail.getSupportActionBar().getTitle());
	}

	@Test
	public void holidaysShowEachItemsContent() throws Exception {
		server.bodies.put("/app/xml/holiday_xml.php", "<rss><channel>"
				+ "<item><id>1</id><title>Chanukah</title><content>Chanukah at 4:30</content></item>"
				+ "<item><id>2</id><title>Purim</title><content>Purim at 7</content></item>"
				+ "</channel></rss>");
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Holidays is tab 3 and, like Events, lists each item's content rather than its title.
		View page = FeedServer.loadedPage(home, 3);
		assertEquals(Arrays.asList("Chanukah at 4:30", "Purim at 7"), FeedServer.rows(page));
	}

	/** Serves DAYS to the tab, checks its rows, taps the first and returns the started intent. */
	private Intent tapFirstRow(int tab, String path) throws InterruptedException {
		// Both day tabs read the same feed format, so one body serves either path.
		server.bodies.put(path, DAYS);
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		View page = FeedServer.loadedPage(home, tab);
		// Day rows show item titles, unlike the Events and Holidays rows.
		assertEquals(Arrays.asList("Monday", "Tuesday"), FeedServer.rows(page));
		shadowOf((ListView) page.findViewById(R.id.dataListView)).performItemClick(0);
		// Robolectric records the intent instead of starting the activity, so callers build the
		// detail screen from it themselves.
		return shadowOf(home).getNextStartedActivity();
	}
}
