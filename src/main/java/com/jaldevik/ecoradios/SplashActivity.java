/*
 * Shows the splash layout, then posts a task on the main thread that runs after 1000 ms, starts
 * MainActivity and finishes the splash so that Back does not return to it.
 */
package com.jaldevik.ecoradios;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the splash for a moment, then opens MainActivity and finishes.
 */
public class SplashActivity extends Activity {

	private static final long SPLASH_TIME = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		}, SPLASH_TIME);
	}
}
