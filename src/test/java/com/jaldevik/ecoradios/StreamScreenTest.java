/*
 * Tests the stream screen end to end through StartApp and the tests' station: launching, the start
 * request that the screen sends, buffer status, song titles, the play button, the volume bar,
 * offline handling, channel errors and the end of a stream. Each test sets main so that
 * RadioTestBase can stop the app. Most tests wait with until rather than a fixed count of steps,
 * because the station and the stream reader run on their own threads.
 */
package com.jaldevik.ecoradios;

import static com.jaldevik.ecoradios.StartApp.sent;
import static com.jaldevik.ecoradios.StartApp.step;
import static com.jaldevik.ecoradios.StartApp.until;
import static com.jaldevik.stream.IStreamConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.jaldevik.ecoradios.fragment.FragmentStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StreamScreenTest extends RadioTestBase {

	private int icon() {
		// Reads which drawable resource the play button's background was made from, to tell the
		// play icon from the pause icon.
		return shadowOf(main.get().findViewById(R.id.btn_play).getBackground()).getCreatedFromResId();
	}

	private void tap() {
		main.get().findViewById(R.id.btn_play).performClick();
	}

	@Test
	public void splashOpensTheStreamScreen() {
		main = StartApp.launch();
		assertTrue(main.get().getFragmentManager().findFragmentById(R.id.layout_content) instanceof FragmentStream);
		for (int id : new int[] { R.id.tv_status, R.id.tv_song, R.id.btn_play, R.id.seek_volumne }) {
			assertNotNull(main.get().findViewById(id));
		}
	}

	@Test
	public void autoPlayBuffersPastThreeQuartersThenPlays() throws InterruptedException {
		// The seven blocks are split four and three: the first part arrives at once, and the rest
		// only after Station.more().
		Station.serve(Station.ICY, false, Station.icy(null, 4), Station.icy(null, 3));
		main = StartApp.launch();
		// peek leaves the start request queued, so StartApp.step still delivers it to the service.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		assertEquals(TYPE_STREAM_MP3, start.getIntExtra(KEY_TYPE_STREAM, 0));
		assertEquals(TYPE_SHOUT_CAST, start.getIntExtra(KEY_SOURCE_STREAM, 0));
		assertEquals("Bienvenidos a nuestra radio", start.getStringExtra(KEY_DEFAULT_INFO));
		// 4 of 7 blocks make half the buffer: not enough to play.
		assertTrue(until(() -> text(R.id.tv_status).equals("Buffer: 50%")));
		// Ten more steps, half a second of looper time, show that buffering does not turn into
		// playing while the data has stopped.
		for (int i = 0; i < 10; i++) {
			step();
		}
		assertFalse(sent(INTENT_PLAY));
		Station.more();
		assertTrue(until(() -> sent(INTENT_PLAY)));
		// One more step lets the screen handle the play broadcast before its status is read.
		step();
		assertEquals("Estado: Reproduciendo", text(R.id.tv_status));
		assertEquals(R.drawable.icon_pause, icon());
	}

	@Test
	public void showsTheShoutcastTitle() throws InterruptedException {
		main = StartApp.launch();
		assertTrue(until(() -> text(R.id.tv_song).equals("Artist - Song")));
	}

	@Test
	public void shoutcastTitleWithoutItsEndIsSkippedAndTheNextOneShown() throws InterruptedException {
		// The first title lacks its closing quote and semicolon; the second title is complete.
		Station.serve(Station.ICY, false, Station.icy("StreamTitle='Artist", 4), Station.icy("StreamTitle='Next';", 3));
		main = StartApp.launch();
		assertTrue(until(() -> text(R.id.tv_status).equals("Buffer: 50%")));
		// the title read 10 s on meets the title without its end
		for (int i = 0; i < 220; i++) {
			step();
		}
		// The 220 steps advanced the looper 11 s before the complete title is released.
		Station.more();
		assertTrue(until(() -> text(R.id.tv_song).equals("Next")));
	}

	@Test
	public void withoutTitleShowsTheDefaultInfo() throws InterruptedException {
		// Every block's metadata is empty, so no title ever arrives.
		Station.serve(Station.ICY, false, Station.icy(null, 7));
		main = StartApp.launch();
		assertTrue(until(() -> StartApp.notificationText() != null));
		assertEquals("Bienvenidos a nuestra radio", StartApp.notificationText());
		// The song field stays empty; the default info shows only in the notification.
		assertEquals("", text(R.id.tv_song));
	}

	@Test
	public void playButtonIgnoresTapsWhileStartingThenStopsAndStarts() throws InterruptedException {
		Station.serve(Station.ICY, false, Station.icy(null, 4), Station.icy(null, 3));
		main = StartApp.launch();
		// Uses startsWith, because the percentage reached depends on timing.
		assertTrue(until(() -> text(R.id.tv_status).startsWith("Buffer")));
		// This tap comes while the stream is still starting; the asserts that follow show it
		// neither stops the service nor keeps play from starting.
		tap();
		step();
		assertNotNull(StartApp.service);
		Station.more();
		assertTrue(until(() -> sent(INTENT_PLAY)));
		step();
		// Tapping while playing pauses at once, since status and icon change before any step. The
		// next step shows that the screen asked to stop the service, because StartApp then
		// destroys it.
		tap();
		assertEquals("Estado: En Pausa", text(R.id.tv_status));
		assertEquals(R.drawable.icon_play, icon());
		step();
		assertNull(StartApp.service);
		// Tapping again queues a new start request at once and shows the pause icon before the
		// stream plays.
		tap();
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		assertEquals(R.drawable.icon_pause, icon());
	}

	@Test
	public void volumeBarShowsAndSetsTheMusicVolume() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// The expected values are computed from max, so they hold for any maximum; the numbers in
		// the comments use 15.
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 7 of 15 shows 46%, which set back as a volume would give 6
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		main = StartApp.launch();
		SeekBar bar = main.get().findViewById(R.id.seek_volumne);
		// 100 × 7 / 15 = 46 with integer division.
		assertEquals(100 * 7 / max, bar.getProgress());
		// Launching leaves the volume at 7, so the bar's first progress value is not written back.
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// the user moves it one step of 5%, to 51%
		bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		// 51 × 15 / 100 = 7 with integer division, so with a maximum of 15 the volume stays at 7.
		assertEquals(51 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void offlineShowsTheDialogAndStartsNothing() {
		offline();
		// Offline at launch, so the screen warns instead of starting.
		main = StartApp.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.get().getString(R.string.info_lose_internet), shadowOf(dialog).getMessage());
		// the resume while offline stops the service
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
		// A tap while still offline must show a new dialog and queue no start.
		tap();
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// No start request is queued, so neither the launch nor the tap started the service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
	}

	@Test
	public void channelErrorShowsTheToastAndStopsTheService() throws InterruptedException {
		// A 404 with no body, after which the connection closes, so the stub's
		// BASS_StreamCreateURL gives 0.
		Station.serve(Station.MISSING, true);
		main = StartApp.launch();
		assertTrue(until(() -> sent(INTENT_EXCEPTION)));
		// One step lets the screen react to the exception broadcast before the toast, icon and
		// service are checked.
		step();
		assertEquals(main.get().getString(R.string.title_channel_error), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_play, icon());
		assertNull(StartApp.service);
	}

	@Test
	public void streamEndStopsTheService() throws InterruptedException {
		// One ICY block and then a closed connection. The stub counts 8192 audio bytes and plays
		// them out in 8192 × 1000 / 16000 = 512 ms before firing the END sync.
		Station.serve(Station.ICY, true, Station.icy(null, 1));
		main = StartApp.launch();
		// the screen stops the service once the end sync broadcasts stop
		assertTrue(until(() -> StartApp.service == null && sent(INTENT_STOP)));
		assertEquals("Estado: En Pausa", text(R.id.tv_status));
		assertEquals(R.drawable.icon_play, icon());
	}
}
