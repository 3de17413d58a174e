package com.velsatia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

public class SplashScreen extends Activity {

	private LinearLayout mainLayout;
	private Runnable openHomeScreen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen_layout);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		// After 2000 ms, open HomeScreen and finish this activity, so Back from the home screen
		// does not return to the splash. Leaving the splash first removes the task.
		mainLayout.postDelayed(openHomeScreen = new Runnable() {
			
			@Override
			public void run() {
				startActivity(new Intent(SplashScreen.this,HomeScreen.class));
				SplashScreen.this.finish();
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		mainLayout.removeCallbacks(openHomeScreen);
		super.onDestroy();
	}

}
