package com.velsatia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.velsatia.widget.adapters.TabViewPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of starting the app, run by ./start and not by the tests: Robolectric plays
 * the phone. It starts SplashScreen from the manifest, follows it to HomeScreen, waits for the
 * feeds, then prints the tabs and the rows in view and saves a picture of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A screen wide enough for all five tabs to show at once.
@Config(qualifiers = "w480dp-h640dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();

		ViewPager pager = (ViewPager) home.findViewById(R.id.tabViewPager);
		View page = ((TabViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
		ListView list = (ListView) page.findViewById(R.id.dataListView);
		View error = page.findViewById(R.id.layoutErrorLoading);
		// AQuery answers on its own thread and posts back to the main looper.
		for (int i = 0; i < 100 && list.getVisibility() != View.VISIBLE
				&& error.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

		ActionBar bar = home.getSupportActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println((i == bar.getSelectedNavigationIndex() ? "[tab] " : " tab  ")
					+ bar.getTabAt(i).getText());
		}
		if (error.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) page.findViewById(R.id.txtErrorLoading)).getText());
		}
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof TextView) {
				System.out.println(" row  " + ((TextView) list.getChildAt(i)).getText());
			}
		}

		View window = home.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/home-screen.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to " + png);
	}
}
