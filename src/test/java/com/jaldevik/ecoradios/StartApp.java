/*
 * Drives the app under Robolectric as Android would. launch walks the splash through to
 * MainActivity. step hands the app's queued service stops and starts to one shared PlayerService
 * controller, then moves the main looper on by 50 ms. until repeats step until a condition holds.
 * Tests share the static service state through RadioTestBase. start is a manual run that polls the
 * screen for a set time and prints each change.
 */
package com.jaldevik.ecoradios;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jaldevik.stream.PlayerService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, doing the host's part and no more: launches SplashActivity,
 * follows it to MainActivity, runs each service that the app starts and destroys it when the app
 * stops it, and keeps the main looper in step with real time, printing each change of the status
 * text, the song text, the notification's text and the latest toast. Not matched by Surefire's
 * test patterns; run it with:
 * mvn test -Dtest=StartApp -Durl.root.stream=http://127.0.0.1:9310/ [-Dstart.seconds=60]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * The looper time that one step advances. start also sleeps this long in real time, so the
	 * app's clock and the wall clock move at the same rate.
	 */
	public static final Duration STEP = Duration.ofMillis(50);

	/** The PlayerService that the app started and has not stopped, or null. */
	public static ServiceController<PlayerService> service;
	/**
	 * Counts up across all starts, so that each startCommand gets a new id, as Android gives.
	 */
	private static int startId;

	@Test
	public void start() throws InterruptedException {
		ActivityController<MainActivity> main = launch();
		String shown = "";
		// The run length comes from the start.seconds property and is 60 when unset; for example,
		// 60 gives 60000 ms.
		long end = System.currentTimeMillis() + Long.getLong("start.seconds", 60) * 1000;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(STEP.toMillis());
			step();
			String now = "status: " + text(main, R.id.tv_status) + " | song: " + text(main, R.id.tv_song)
					+ " | notification: " + notificationText() + " | toast: " + ShadowToast.getTextOfLatestToast();
			// Only changed lines are printed, so a screen that stays the same prints once.
			if (!now.equals(shown)) {
				System.out.println(shown = now);
			}
		}
		stop(main);
	}

	/** Launches SplashActivity and follows it to the MainActivity that it opens. */
	public static ActivityController<MainActivity> launch() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// One second of looper time runs the splash's 1000 ms delayed task, which records the
		// start of MainActivity.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Takes the splash through the rest of its lifecycle, in place of what its finish() leads
		// to.
		splash.pause().stop().destroy();
		// MainActivity is built from the very intent that the splash sent, so it sees the same
		// extras.
		return Robolectric.buildActivity(MainActivity.class, next).setup();
	}

	/** Runs the services that the app started or stopped, then the main looper for one step. */
	public static void step() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Stops are handled before starts, so a stop and a start queued in the same step end with
		// a fresh service. Extra stops do no harm, because destroyService ignores a null service.
		while (app.getNextStoppedService() != null) {
			destroyService();
		}
		for (Intent intent; (intent = app.getNextStartedService()) != null;) {
			// Only one PlayerService exists at a time, as in Android; later starts deliver their
			// intent to the running instance without creating it again.
			if (service == null) {
				service = Robolectric.buildService(PlayerService.class, intent).create();
			}
			// withIntent makes this the intent that startCommand passes, so each start command
			// sees its own extras.
			service.withIntent(intent).startCommand(0, ++startId);
		}
		shadowOf(getMainLooper()).idleFor(STEP);
	}

	/** Steps until done holds, for at most 20 s of the app's clock; whether it holds. */
	public static boolean until(BooleanSupplier done) throws InterruptedException {
		// 400 steps of 50 ms make 20 s of looper time. The 10 ms sleeps add about 4 s of real
		// time, which gives the station and reader threads time to run.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			step();
		}
		// Checked again after the loop, so the result is also right when the last step made the
		// condition true.
		return done.getAsBoolean();
	}

	public static void stop(ActivityController<MainActivity> main) {
		// Skips the lifecycle calls when a test has already destroyed the activity itself.
		if (!main.get().isDestroyed()) {
			main.pause().stop().destroy();
		}
		// Runs even if the app never stopped its service, so no PlayerService outlives the test.
		destroyService();
	}

	/** Destroys the running PlayerService, as Android does once it is stopped. */
	public static void destroyService() {
		if (service != null) {
			service.destroy();
			service = null;
		}
	}

	public static String text(ActivityController<MainActivity> main, int id) {
		return ((TextView) main.get().findViewById(id)).getText().toString();
	}

	/** Whether the app has sent a broadcast with this action. */
	public static boolean sent(String action) {
		// The shadow keeps every broadcast sent since the application was set up, so once this is
		// true it stays true for the rest of the test.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	public static CharSequence notificationText() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads only the first posted notification. Gives null when none is posted, as after the
		// service has removed its notification.
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			return notification.extras.getCharSequence(Notification.EXTRA_TEXT);
		}
		return null;
	}
}
