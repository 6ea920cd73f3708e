package com.jaldevik.ecoradios;

import android.support.multidex.MultiDexApplication;

/**
 * Extends MultiDexApplication so classes beyond the first dex file can load.
 */
public class YPYApplication extends MultiDexApplication {

    // ---------------------------------------------
    // Create application --------------------------
    // ---------------------------------------------

    /**
     * Called when the application is starting, before any other application
     * objects have been created.
     */
	@Override
	public void onCreate() {
		// Keep this call so the base class's startup work still runs.
		super.onCreate();
	}
}
