/*
 * Checks the splash delay: HomeScreen is started and the splash finishes only once two seconds
 * have passed, and leaving before then starts nothing.
 */
package com.velsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void startsHomeScreenAfterTwoSecondsAndFinishes() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// At 1.9 s nothing may have happened yet; the next 100 ms crosses the two-second mark.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(HomeScreen.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheDelayStartsNothing() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		controller.get().onBackPressed();
		// Back, followed by the full teardown, must cancel the pending start, so idling past two
		// seconds finds no intent.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
