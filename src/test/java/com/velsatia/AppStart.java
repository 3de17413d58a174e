/*
 * Drives one start-up run on the host and reports what a user would see, as text on standard
 * output and as a PNG under target.
 */
package com.velsatia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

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
		// Two seconds of main-looper time lets the splash delay elapse, so the splash has asked
		// for its next activity by now.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		// Robolectric only records started intents, so the recorded one is used to build
		// HomeScreen with the same intent.
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();

		View page = FeedServer.loadedPage(home, 0);
		// A further 100 ms of looper time lets anything posted after the feed answer run before
		// the views are read.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

		ActionBar bar = home.getSupportActionBar();
		// The selected tab is marked with [tab]; the others are padded to the same width so the
		// names line up.
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println((i == bar.getSelectedNavigationIndex() ? "[tab] " : " tab  ")
					+ bar.getTabAt(i).getText());
		}
		// A failed load prints its message before the row list, which is then empty.
		if (page.findViewById(R.id.layoutErrorLoading).getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) page.findViewById(R.id.txtErrorLoading)).getText());
		}
		for (String row : FeedServer.rows(page)) {
			System.out.println(" row  " + row);
		}

		View window = home.getWindow().getDecorView();
		// The decor view covers the whole window, action bar and tabs included; the NATIVE
		// graphics mode is what makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// Resolved against the working directory and printed in full, so the picture can be found
		// after the run.
		File png = new File("target/home-screen.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to " + png);
	}
}
