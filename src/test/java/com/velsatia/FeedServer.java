/*
 * Starts a JDK HttpServer before each test and stops it after, answering with whatever body a test
 * put in bodies for the request path. The static helpers are shared by tests that reach a tab's
 * page: they select the tab, wait for the page's asynchronous load by pumping the main looper, and
 * read the rows shown.
 */
package com.velsatia;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velsatia.widget.adapters.TabViewPagerAdapter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test rule: the feed server on 127.0.0.1:80 (stubs/hosts points the feed host names here),
 * answering each path with the body a test sets, else 404; and the views of a loaded tab, which
 * AppStart uses too.
 */
class FeedServer extends ExternalResource {

	/**
	 * Concurrent because the server's handler reads it on the server's own thread while the test
	 * thread writes it.
	 */
	final Map<String, String> bodies = new ConcurrentHashMap<String, String>();
	private HttpServer server;

	@Override
	protected void before() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String body = bodies.get(exchange.getRequestURI().getPath());
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 sends no body, which an empty array needs because 0 would mean a
			// chunked body; an empty string therefore answers 200 with nothing.
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	@Override
	protected void after() {
		server.stop(0);
	}

	/** Selects the tab, then waits until its page has had the feed's answer. */
	static View loadedPage(HomeScreen home, int tab) throws InterruptedException {
		home.getSupportActionBar().setSelectedNavigationItem(tab);
		ViewPager pager = (ViewPager) home.findViewById(R.id.tabViewPager);
		// Lets the pager commit its fragment transaction so the page's view exists before getView
		// is called.
		ShadowLooper.idleMainLooper();
		View page = ((TabViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
		awaitAnswer(page);
		return page;
	}

	/** AQuery answers on its own thread and posts back to the main looper. */
	static void awaitAnswer(View page) throws InterruptedException {
		View loading = page.findViewById(R.id.layoutLoading);
		// Waits at most 400 × 25 ms = 10 s, pumping the looper so the posted answer can hide the
		// loading layout; a timeout returns without failing.
		for (int i = 0; i < 400 && loading.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	/** The text of each list row in view. */
	static List<String> rows(View page) {
		ListView list = (ListView) page.findViewById(R.id.dataListView);
		List<String> rows = new ArrayList<String>();
		// Only children that are currently laid out are counted, so rows scrolled out of view are
		// not returned.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof TextView) {
				rows.add(((TextView) list.getChildAt(i)).getText().toString());
			}
		}
		return rows;
	}
}
