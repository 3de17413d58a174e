/*
 * Checks HomeScreen's action bar and pager: an image as the custom view with the home icon hidden,
 * five named tabs matched one-to-one with fragment pages, and the selection kept in step in both
 * directions.
 */
package com.velsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.velsatia.fragments.EventsFragment;
import com.velsatia.fragments.HolidaysFragment;
import com.velsatia.fragments.ShabbatFragment;
import com.velsatia.fragments.SiddurFragment;
import com.velsatia.fragments.WeekDaysFragment;
import com.velsatia.widget.adapters.TabViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void fiveTabsKeptInStepWithThePager() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		ActionBar bar = home.getSupportActionBar();
		ViewPager pager = (ViewPager) home.findViewById(R.id.tabViewPager);
		TabViewPagerAdapter adapter = (TabViewPagerAdapter) pager.getAdapter();

		assertTrue(bar.getCustomView() instanceof ImageView);
		assertEquals(View.GONE, home.findViewById(android.R.id.home).getVisibility());

		String[] tabs = { "Events", "Weekdays", "Shabbat", "Holidays", "Siddur" };
		Class<?>[] pages = { EventsFragment.class, WeekDaysFragment.class, ShabbatFragment.class,
				HolidaysFragment.class, SiddurFragment.class };
		assertEquals(5, bar.getTabCount());
		assertEquals(5, adapter.getCount());
		// Tab i and adapter page i must describe the same page, for example tab 4, Siddur, with
		// SiddurFragment.
		for (int i = 0; i < 5; i++) {
			assertEquals(tabs[i], bar.getTabAt(i).getText());
			assertEquals(pages[i], adapter.getItem(i).getClass());
		}

		// Selecting the last tab must move the pager there and make it add that fragment; the
		// looper is idled first so the posted work runs.
		bar.getTabAt(4).select();
		ShadowLooper.idleMainLooper();
		assertEquals(4, pager.getCurrentItem());
		assertTrue(adapter.getItem(4).isAdded());

		// The reverse direction: moving the pager in code must select the matching tab.
		pager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals(1, bar.getSelectedNavigationIndex());
	}
}
