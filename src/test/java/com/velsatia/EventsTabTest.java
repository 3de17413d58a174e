/*
 * Checks the Events tab, tab 0, against the local feed: its list must show each item's content
 * text and stop at the end of the channel, and its call and email buttons must fire the expected
 * intents.
 */
package com.velsatia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTabTest {

	private static final String PATH = "/app/xml/events_xml.php";

	@Rule
	public final FeedServer server = new FeedServer();

	@Test
	public void showsEachItemsContentUpToTheEndOfChannel() throws Exception {
		// The third item sits after the closing channel tag, so it must not appear; the rows show
		// each item's content, not its title.
		server.bodies.put(PATH, "<rss><channel>"
				+ "<item><id>1</id><title>Party</title><content>Party at 5</content></item>"
				+ "<item><id>2</id><title>Class</title><content>Class at 8</content></item>"
				+ "</channel><item><id>3</id><content>Not in the feed</content></item></rss>");
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		View page = FeedServer.loadedPage(home, 0);

		assertEquals(View.VISIBLE, page.findViewById(R.id.dataListView).getVisibility());
		assertEquals(Arrays.asList("Party at 5", "Class at 8"), FeedServer.rows(page));
	}

	@Test
	public void callAndEmailButtonsStartTheirIntents() throws Exception {
		// No body is set, so the feed answers 404; the buttons are expected to work whatever the
		// load result.
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		View page = FeedServer.loadedPage(home, 0);

		page.findViewById(R.id.btnCall).performClick();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-010-0199", call.getDataString());

		page.findViewById(R.id.btnMail).performClick();
		// The email intent arrives wrapped in a chooser, so its title and the inner SENDTO intent
		// are read from the chooser's extras.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send Email...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		assertEquals("info@congregation.example", email.getData().getSchemeSpecificPart());
	}
}
