/*
 * Shared setup for the app's Robolectric tests. Before each test the station serves seven ICY
 * blocks, each with the title Artist - Song, and after each test StartApp stops the activity held
 * in main and its service. Subclasses must store in main the activity that StartApp launches.
 * launchPlaying also waits until the app broadcasts play, and offline makes the device report no
 * network.
 */
package com.jaldevik.ecoradios;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jaldevik.stream.IStreamConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as StartApp hosts it, on the tests' station, which plays a titled ICY stream unless a
 * test serves another.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RadioTestBase {

	protected ActivityController<MainActivity> main;

	@Before
	public void station() {
		Station.serve(Station.ICY, false, Station.icy("StreamTitle='Artist - Song';StreamUrl='';", 7));
	}

	@After
	public void stop() {
		StartApp.stop(main);
	}

	protected String text(int id) {
		return StartApp.text(main, id);
	}

	protected void launchPlaying() throws InterruptedException {
		main = StartApp.launch();
		assertTrue(StartApp.until(() -> StartApp.sent(IStreamConstants.INTENT_PLAY)));
	}

	protected static void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ApplicationUtils.isOnline then answers false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}
}
