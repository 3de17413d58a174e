/*
 * Application subclass that adds nothing to the framework's default startup.
 */
package com.velsatia;

import android.app.Application;

public class VelsaTiaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
