/*
 * Builds the main screen: a tabbed action bar showing a logo image in place of a title, above a
 * ViewPager holding five fragments. Tabs and pages stay in step both ways. Swiping to a page
 * selects the tab at the same index, and selecting a tab moves the pager. Both directions go by
 * index alone, so fragments and tabs must be added in the same order.
 */
package com.velsatia;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.velsatia.fragments.EventsFragment;
import com.velsatia.fragments.HolidaysFragment;
import com.velsatia.fragments.ShabbatFragment;
import com.velsatia.fragments.SiddurFragment;
import com.velsatia.fragments.WeekDaysFragment;
import com.velsatia.widget.adapters.TabViewPagerAdapter;

import java.util.ArrayList;

public class HomeScreen extends SherlockFragmentActivity {

	private ActionBar mActionBar;
	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentList;
	private ActionBar.Tab tab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen_layout);

		initUi();

	}

	private void initUi() {
		mActionBar = getSupportActionBar();
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setDisplayShowTitleEnabled(false);

		ImageView img = new ImageView(this);
		img.setImageResource(R.drawable.actionbar_logo);
		mActionBar.setCustomView(img);

		// workaround to hide home icon
		View homeIcon = findViewById(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				? android.R.id.home : R.id.abs__home);
		((View) homeIcon.getParent()).setVisibility(View.GONE);
		// The icon's parent is hidden along with the icon. From Honeycomb on, the lookup finds the
		// platform's home view; below that it finds the ActionBarSherlock one.
		homeIcon.setVisibility(View.GONE);

		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		mViewPager = (ViewPager) findViewById(R.id.tabViewPager);

		final FragmentManager fm = getSupportFragmentManager();
		// The anonymous subclass fills the list in its initializer. The serialVersionUID only
		// satisfies ArrayList being Serializable. Index order is the page order: 0 Events, 1
		// Weekdays, 2 Shabbat, 3 Holidays, 4 Siddur.
		fragmentList = new ArrayList<Fragment>() {
			private static final long serialVersionUID = 1L;

			{
				add(new EventsFragment());
				add(new WeekDaysFragment());
				add(new ShabbatFragment());
				add(new HolidaysFragment());
				add(new SiddurFragment());
			}
		};

		tabViewPagerAdapter = new TabViewPagerAdapter(fm, fragmentList);

		// The adapter is set before any tab is added, because tab selection calls setCurrentItem
		// on this pager.
		mViewPager.setAdapter(tabViewPagerAdapter);
		mViewPager.setOnPageChangeListener(viewPageChangeListener);

		// The one tab field is reused for each tab. Each tab keeps the position it was added at, 0
		// to 4.
		tab = mActionBar.newTab().setText("Events").setTabListener(tablistener);
		mActionBar.addTab(tab);
		tab = mActionBar.newTab().setText("Weekdays")
				.setTabListener(tablistener);
		mActionBar.addTab(tab);
		tab = mActionBar.newTab().setText("Shabbat").setTabListener(tablistener);
		mActionBar.addTab(tab);
		tab = mActionBar.newTab().setText("Holidays")
				.setTabListener(tablistener);
		mActionBar.addTab(tab);
		tab = mActionBar.newTab().setText("Siddur").setTabListener(tablistener);
		mActionBar.addTab(tab);

	}

	private TabViewPagerAdapter tabViewPagerAdapter;


	ViewPager.SimpleOnPageChangeListener viewPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The resulting onTabSelected asks the pager for the page it already shows, so the
			// pager stays where it is.
			mActionBar.setSelectedNavigationItem(position);

		}

	};

	ActionBar.TabListener tablistener = new ActionBar.TabListener() {

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			// The tab's position is the index of its fragment in fragmentList.
			mViewPager.setCurrentItem(tab.getPosition());

		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

		}
	};
}
