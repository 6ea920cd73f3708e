/*
 * Tests PlayerService through the whole app: stream type and source chosen by extras, Icecast and
 * Shoutcast titles, the activity the notification opens, calls muting the stream, network loss,
 * and what destroying the service releases. Extras are put on the queued start request before
 * StartApp.step delivers it, so only the service sees the changed values.
 */
package com.jaldevik.stream;

import static com.jaldevik.ecoradios.StartApp.sent;
import static com.jaldevik.ecoradios.StartApp.step;
import static com.jaldevik.ecoradios.StartApp.until;
import static com.jaldevik.stream.IStreamConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.jaldevik.ecoradios.MainActivity;
import com.jaldevik.ecoradios.R;
import com.jaldevik.ecoradios.RadioTestBase;
import com.jaldevik.ecoradios.SplashActivity;
import com.jaldevik.ecoradios.StartApp;
import com.jaldevik.ecoradios.Station;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlayerServiceTest extends RadioTestBase {

	/** Launches the app with an extra put on the intent that FragmentStream sends to the service. */
	private void launchWith(String key, int value) {
		main = StartApp.launch();
		// The request is still queued after launch, and peek keeps it queued, so this put reaches
		// the intent that the service will get.
		shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().putExtra(key, value);
	}

	private Notification notification() {
		// The notification the service last passed to startForeground.
		return shadowOf(StartApp.service.get()).getLastForegroundNotification();
	}

	private String target() {
		// The class of the activity that tapping the notification would open.
		return shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void icecastTitleJoinsArtistAndTitle() throws InterruptedException {
		// Mixed-case keys and an unrelated ALBUM comment check that only the artist and title
		// values are joined, with a hyphen and no spaces.
		Station.serve(Station.OGG, false, Station.ogg("ALBUM=Disco", "artist=Foo", "TITLE=Bar"));
		launchWith(KEY_SOURCE_STREAM, TYPE_ICE_CAST);
		assertTrue(until(() -> text(R.id.tv_song).equals("Foo-Bar")));
	}

	@Test
	public void typeChoosesAacOrMp3AndRefusesOthers() throws InterruptedException {
		// The station's data stays the same; the test checks only that the AAC type gets as far as
		// play.
		launchWith(KEY_TYPE_STREAM, TYPE_STREAM_AAC);
		assertTrue(until(() -> sent(INTENT_PLAY)));
		// Stops the first app and its service before relaunching. main is then replaced, and the
		// @After step stops the second launch.
		StartApp.stop(main);
		// neither AAC (1) nor MP3 (2)
		launchWith(KEY_TYPE_STREAM, 3);
		// The refusal is reported as the exception broadcast.
		assertTrue(until(() -> sent(INTENT_EXCEPTION)));
	}

	@Test
	public void notificationOpensMainWhileItExistsElseSplashWithTheSong() throws InterruptedException {
		main = StartApp.launch();
		assertTrue(until(() -> "Artist - Song".equals(StartApp.notificationText())));
		assertEquals(main.get().getString(R.string.app_name), shadowOf(notification()).getContentTitle());
		assertEquals(MainActivity.class.getName(), target());
		// Destroying MainActivity clears the online setting, so the next notification the service
		// posts opens the splash instead.
		main.pause().stop().destroy();
		assertTrue(until(() -> target().equals(SplashActivity.class.getName())));
		// The splash intent carries the current song under KEY_DATA_SONG.
		assertEquals("Artist - Song", shadowOf(notification().contentIntent).getSavedIntent().getStringExtra(KEY_DATA_SONG));
	}

	@Test
	public void callsMuteAndIdleUnmutes() throws InterruptedException {
		launchPlaying();
		PlayerService service = StartApp.service.get();
		TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
		// An outgoing-call broadcast sent from the service's own context reaches its receiver once
		// the step runs the looper.
		service.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
		step();
		assertTrue(service.isPauseStreaming);
		// Call state changes reach the service's listener at once through the shadow, with no step
		// needed.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(service.isPauseStreaming);
		// Ringing after idle mutes again, so the listener keeps working across calls.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(service.isPauseStreaming);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(service.isPauseStreaming);
	}

	@Test
	public void goingOfflineStopsTheStream() throws InterruptedException {
		launchPlaying();
		// The network is lost while playing; the app notices within until's steps and stops the
		// service.
		offline();
		assertTrue(until(() -> StartApp.service == null));
		assertEquals("Estado: En Pausa", text(R.id.tv_status));
	}

	@Test
	public void destroyCancelsTheNotificationAndClosesTheStream() throws InterruptedException {
		// Connections from earlier tests may still be counted, so this count serves as a baseline.
		int before = Station.listeners.get();
		launchPlaying();
		assertTrue(until(() -> StartApp.notificationText() != null));
		// Exactly one connection, for the stream being played.
		assertEquals(before + 1, Station.listeners.get());
		// Destroyed directly, as Android does once a service is stopped, without the screen
		// asking.
		StartApp.destroyService();
		step();
		// A null text shows that the notification was removed.
		assertNull(StartApp.notificationText());
		assertEquals("Estado: En Pausa", text(R.id.tv_status));
		// The stream's connection closes in the background, so the count is waited for rather than
		// checked at once.
		assertTrue(until(() -> Station.listeners.get() == before));
	}

	@Test
	public void destroyWhileBufferingPlaysNothing() throws InterruptedException {
		Station.serve(Station.ICY, false, Station.icy(null, 4), Station.icy(null, 3));
		main = StartApp.launch();
		// Destroyed while only half the data has arrived, before the buffer allows play.
		assertTrue(until(() -> text(R.id.tv_status).startsWith("Buffer")));
		StartApp.destroyService();
		// Half a second of looper time for any pending work to run; no play broadcast may follow.
		for (int i = 0; i < 10; i++) {
			step();
		}
		assertFalse(sent(INTENT_PLAY));
	}
}
