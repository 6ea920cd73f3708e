/*
 * Plays an internet radio stream through the BASS native library from an Android service, reports
 * its state to other components by broadcasts and shows the current song in a foreground
 * notification. onStartCommand reads the URL, codec and source codes from intent extras, then
 * startStream sets up BASS, creates the channel and polls the buffer every 50 ms until playback
 * can start. Alongside this, onLoadTitleSong reads stream metadata and reschedules itself through
 * scheduleUpdateSong every 10 s, updating the notification each time. Phone call listeners mute
 * and restore the volume, and onDestroy tears everything down. The static isStartedPlay flag keeps
 * a second stream from starting while one is active.
 */
package com.jaldevik.stream;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jaldevik.ecoradios.MainActivity;
import com.jaldevik.ecoradios.R;
import com.jaldevik.ecoradios.SplashActivity;
import com.jaldevik.ecoradios.setting.SettingManager;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_AAC;
import com.ypyproductions.net.task.DBTask;
import com.ypyproductions.net.task.IDBTaskListener;
import com.ypyproductions.utils.ApplicationUtils;
import com.ypyproductions.utils.DBLog;
import com.ypyproductions.utils.StringUtils;

public class PlayerService extends Service implements IStreamConstants {

	/**
	 * Last title that was read successfully; it is shown when a later read yields nothing.
	 */
	public String mOldSong = "";
	public String mDataSong = "";
	private Handler mHandler = new Handler();

	/**
	 * True while the stream is muted for a call. The idle call state restores volume only when
	 * this is set.
	 */
	protected boolean isPauseStreaming = true;
	private String mPlayUrl;
	private DBTask mDoBaoTask;
	private String mDefaultInfo = "Bienvenidos a nuestra radio";
	private int mSourceStream;
	private NotificationManager mNotificationManager;
	private String mRootStreamUrl;
	private int mTypeStream;
	/**
	 * BASS channel handle. Zero means no channel, and most channel calls are guarded by that
	 * check.
	 */
	private int mChannelHandle;
	/**
	 * Static, so it is shared by every instance in the process.
	 */
	public static boolean isStartedPlay = false;
	private Runnable mUpdateRunnable;
	protected boolean isAllowResuming;

	private OutgoingReceiver mOutgoingReceiver;

	private Runnable mPlayRunnable;

	/**
	 * Registered on the channel just before playback starts, so this runs when BASS reaches the
	 * end of the stream.
	 */
	private BASS.SYNCPROC mEndSync = new BASS.SYNCPROC() {
		@Override
		public void SYNCPROC(int handle, int channel, int data, Object user) {
			Intent mIntent = new Intent(INTENT_STOP);
			mIntent.putExtra(KEY_INFO, STATUS_STOP);
			sendBroadcast(mIntent);
		}
	};

	private PhoneStateListener mPhoneStateListener;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			try {
				mPlayUrl = intent.getStringExtra(KEY_URL_PLAY);
				// Replaces the built-in welcome text, and becomes null if the extra is absent.
				mDefaultInfo = intent.getStringExtra(KEY_DEFAULT_INFO);
				// A missing int extra becomes -1, which fails the positive-type check below.
				mSourceStream = intent.getIntExtra(KEY_SOURCE_STREAM, -1);
				mRootStreamUrl = intent.getStringExtra(KEY_URL_ROOT_STREAM);
				mTypeStream = intent.getIntExtra(KEY_TYPE_STREAM, -1);
				DBLog.d(TAG, "=============>mTypeStream=" + mTypeStream);
				DBLog.d(TAG, "=============>mPlayUrl=" + mPlayUrl);
				DBLog.d(TAG, "=============>mRootStreamUrl=" + mRootStreamUrl);
				DBLog.d(TAG, "=============>mSourceStream=" + mSourceStream);
				if (!StringUtils.isEmptyString(mPlayUrl)
						&& !StringUtils.isEmptyString(mRootStreamUrl)
						&& mTypeStream > 0) {
					// Promotes the service to the foreground at once with a placeholder
					// notification; createNotificationPlay later supplies the real one.
					startForeground(android.os.Process.myPid(),
							new Notification());
					startStream();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Intent mIntent = new Intent(INTENT_EXCEPTION);
				mIntent.putExtra(KEY_INFO, STATUS_ERROR);
				sendBroadcast(mIntent);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void onInitAudioDevice() {
		// Uses the default device (-1) at 44100 Hz. If this fails, the failure is only logged, and
		// a later channel creation that returns 0 is reported by broadcast.
		if (!BASS.BASS_Init(-1, 44100, 0)) {
			new Exception(TAG + " Can't initialize device").printStackTrace();
		} else {
			// Lets URL streams follow playlist files, and makes stream creation return without
			// waiting for pre-buffering, so the buffering is done by the poll below.
			BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_PLAYLIST, 1);
			BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_PREBUF, 0);
			String path = getApplicationInfo().nativeLibraryDir;
			DBLog.d(TAG, "=============>plugin path=" + path);
			// Loads the AAC plugin from the app's native library folder. A return of 0 means it
			// failed, and only success is logged.
			int plug = BASS.BASS_PluginLoad(path + "/libbass_aac.so", 0);
			if (plug != 0) {
				DBLog.d(TAG, "=============>plugin loaded");
			}
		}
	}

	private void startStream() {
		// A start request while the shared flag is set is only logged.
		if (isStartedPlay) {
			new Exception(TAG + " Streaming is playing").printStackTrace();
		} else {
			try {
				isStartedPlay = true;
				onInitAudioDevice();
				// Frees a channel left over from an earlier start before the field is overwritten.
				if (mChannelHandle != 0) {
					BASS.BASS_StreamFree(mChannelHandle);
				}
				// polls the buffer level until enough is buffered, then starts playback
				mPlayRunnable = new Runnable() {
					@Override
					public void run() {
						// Percentage of the stream that is buffered. For example, 60000 buffered
						// bytes of 80000 gives 75, which is not above the limit, so polling goes
						// on; 61000 gives 76, so playback starts.
						long progress = BASS.BASS_StreamGetFilePosition(
								mChannelHandle,
								BASS.BASS_FILEPOS_BUFFER)
								* 100
								/ BASS.BASS_StreamGetFilePosition(
										mChannelHandle,
										BASS.BASS_FILEPOS_END);
						// A connected value of 0 means the download has ended, so playback starts
						// even if the percentage is below the limit.
						if (progress > MAX_PERCENT_BUFFERRING
								|| BASS.BASS_StreamGetFilePosition(mChannelHandle, BASS.BASS_FILEPOS_CONNECTED) == 0) { // played it all
							BASS.BASS_ChannelSetSync(
									mChannelHandle,
									BASS.BASS_SYNC_END, 0,
									mEndSync, 0); // set sync to end of stream
							BASS.BASS_ChannelPlay(mChannelHandle, false); // start it (CONTINUE)
							Intent mIntent = new Intent(INTENT_PLAY);
							mIntent.putExtra(KEY_INFO, STATUS_PLAY);
							sendBroadcast(mIntent);
							// The call-state listener is registered only once audio is actually
							// playing.
							registerIncomingCall();
						} else {
							Intent mIntent = new Intent(INTENT_BUFFERING);
							mIntent.putExtra(KEY_INFO, String.valueOf(progress)
									+ "%");
							sendBroadcast(mIntent);
							// Reposts itself every 50 ms, broadcasting a value such as "42%" each
							// time, until one of the start conditions holds.
							mHandler.postDelayed(this, 50);
						}

					}
				};
				// AAC needs the add-on's create function, while MP3 goes through core BASS. BLOCK
				// streams the data without keeping the whole file, and AUTOFREE frees the channel
				// when it ends.
				if (mTypeStream == TYPE_STREAM_AAC) {
					mChannelHandle = BASS_AAC.BASS_AAC_StreamCreateURL(mPlayUrl,
							0, BASS.BASS_STREAM_BLOCK | BASS.BASS_STREAM_STATUS
									| BASS.BASS_STREAM_AUTOFREE, null, 0);
				} else if (mTypeStream == TYPE_STREAM_MP3) {
					mChannelHandle = BASS.BASS_StreamCreateURL(mPlayUrl, 0,
							BASS.BASS_STREAM_BLOCK | BASS.BASS_STREAM_STATUS
									| BASS.BASS_STREAM_AUTOFREE, null, 0);
				}
				DBLog.d(TAG, "=============>mChannelHandle=" + mChannelHandle);
				// A handle of 0 means the channel could not be created, so only a broadcast is
				// sent.
				if (mChannelHandle == 0) {
					Intent mIntent = new Intent(INTENT_EXCEPTION);
					mIntent.putExtra(KEY_INFO, STATUS_STOP);
					sendBroadcast(mIntent);
				} else {
					// Starts the buffer poll, the title refresh loop and the outgoing-call
					// receiver, in that order.
					isPauseStreaming = false;
					mHandler.postDelayed(mPlayRunnable, 50);
					onLoadTitleSong();
					registerOutgoingCall();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void registerOutgoingCall() {
		try {
			IntentFilter intentFilter = new IntentFilter(
					Intent.ACTION_NEW_OUTGOING_CALL);
			// Kept in a field so stopStream can unregister this exact receiver.
			mOutgoingReceiver = new OutgoingReceiver();
			this.registerReceiver(mOutgoingReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mutes the stream when an outgoing call is placed. The volume comes back only through the
	 * listener's idle-state branch, because isPauseStreaming is set.
	 */
	public class OutgoingReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			DBLog.d(TAG, "==============>cancel streaming");
			try {
				if (mChannelHandle == 0) {
					return;
				}
				isPauseStreaming = true;
				// Muting instead of pausing keeps the channel alive and downloading.
				setSongVolume(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void registerIncomingCall() {
		// Ringing mutes and idle restores full volume. Other states, such as off-hook, leave the
		// volume unchanged.
		mPhoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (mChannelHandle != 0) {
						isPauseStreaming = true;
						setSongVolume(0);
					}
				} else if (state == TelephonyManager.CALL_STATE_IDLE) {
					if (mChannelHandle != 0 && isPauseStreaming) {
						isPauseStreaming = false;
						setSongVolume(1);
					}
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		try {
			TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (mgr != null) {
				mgr.listen(mPhoneStateListener,
						PhoneStateListener.LISTEN_CALL_STATE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Undoes only the listeners, flags and notification. The channel, BASS itself and the handler
	 * callbacks stay until destroyStream.
	 */
	private void stopStream() {
		stopForeground(true);
		try {
			try {
				DBLog.d(TAG, "===========>unregister outgoing call");
				if (mOutgoingReceiver != null) {
					unregisterReceiver(mOutgoingReceiver);
					// Setting the field to null keeps a second call from unregistering the
					// receiver again, which would throw.
					mOutgoingReceiver = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				if (mgr != null && mPhoneStateListener != null) {
					mgr.listen(mPhoneStateListener,
							PhoneStateListener.LISTEN_NONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the shared flag lets the next onStartCommand start a stream.
			isStartedPlay = false;
			isPauseStreaming = false;
			mNotificationManager.cancel(NOTIFICATION_ID);
			Intent mIntent = new Intent(INTENT_STOP);
			mIntent.putExtra(KEY_INFO, STATUS_STOP);
			sendBroadcast(mIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * BASS is freed last, after the title task, its pending reschedule and the buffer poll are
	 * cancelled.
	 */
	private void destroyStream() {
		try {
			stopStream();
			stopForeground(true);
			if (mDoBaoTask != null) {
				mDoBaoTask.cancel(true);
				mDoBaoTask = null;
			}
			if (mUpdateRunnable != null) {
				mHandler.removeCallbacks(mUpdateRunnable);
				mUpdateRunnable = null;
			}
			if (mPlayRunnable != null) {
				// Removes a pending buffer poll so it cannot query the channel after BASS is
				// freed.
				mHandler.removeCallbacks(mPlayRunnable);
			}
			onDestroyAudioDevice();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		destroyStream();
		super.onDestroy();
	}

	public void onDestroyAudioDevice() {
		// BASS_Free releases every channel, including mChannelHandle, and a plugin handle of 0
		// unloads all plugins.
		BASS.BASS_Free();
		BASS.BASS_PluginFree(0);
	}

	public static final String TAG = PlayerService.class.getSimpleName();

	/**
	 * Builds the playing notification. Its tap target depends on the stored online setting:
	 * MainActivity in a new task, or SplashActivity with the current song, a custom action and
	 * CLEAR_TOP.
	 */
	public void createNotificationPlay(String currentSong) {
		int mIcon = R.drawable.ic_launcher;
		String title = getString(R.string.app_name);
		NotificationCompat.Builder mBuilder = this
				.createNotificationCompatBuilder(mIcon, title, currentSong);
		Intent notificationIntent;
		boolean isOnline = SettingManager
				.getOnline(this);
		if (isOnline) {
			notificationIntent = new Intent(this, MainActivity.class);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			notificationIntent = new Intent(this, SplashActivity.class);
			notificationIntent.putExtra(IStreamConstants.KEY_DATA_SONG,
					mDataSong);
			notificationIntent.setAction(SERVICE_SHOW_NOTIFICATION);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras, so the tap always carries the latest song.
		PendingIntent intent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(intent);
		Notification notification = mBuilder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Replaces the foreground notification under NOTIFICATION_ID, which stopStream cancels.
		startForeground(NOTIFICATION_ID, notification);
	}

	public void onLoadTitleSong() {
		// Going offline stops the stream, and returning here ends the refresh loop because nothing
		// reschedules it.
		if (!ApplicationUtils.isOnline(this)) {
			stopStream();
			return;
		}
		if (mChannelHandle == 0) {
			return;
		}
		// Kept in a field so destroyStream can cancel a task that is still running.
		mDoBaoTask = new DBTask(new IDBTaskListener() {

			@Override
			public void onPreExcute() {
			}

			@Override
			public void onDoInBackground() {
				// Other source codes, including -1, read no tags and leave mDataSong as it was.
				if (mSourceStream == TYPE_SHOUT_CAST) {
					String data = (String) BASS.BASS_ChannelGetTags(
							mChannelHandle, BASS.BASS_TAG_META);
					if (!StringUtils.isEmptyString(data)) {
						// ShoutCast metadata reads StreamTitle='...'; the prefix is 13 characters
						// long. A title without its closing quote-semicolon is skipped.
						int index = data.indexOf("StreamTitle='");
						if (index >= 0 && data.indexOf("';", index + 13) >= 0) {
							String title = data.substring(index + 13,
									data.indexOf("';", index + 13));
							mDataSong = title;
						}
					}
				} else if (mSourceStream == TYPE_ICE_CAST) {
					// OGG tags come as "name=value" strings matched without regard to case. For
					// example, ARTIST=A followed by TITLE=B gives "A-B", and a title alone gives
					// "-B".
					String[] ogg = (String[]) BASS.BASS_ChannelGetTags(
							mChannelHandle, BASS.BASS_TAG_OGG);
					Log.e("DCM", "==========>size="
							+ (ogg != null ? ogg.length : 0));
					if (ogg != null && ogg.length > 0) {
						// Cleared so that each read builds the text from scratch rather than
						// appending to the last title.
						mDataSong = "";
						for (String s : ogg) {
							if (s.regionMatches(true, 0, "artist=", 0, 7)) {
								mDataSong += s.substring(7);
							} else if (s.regionMatches(true, 0, "title=", 0,
									6)) {
								mDataSong += "-" + s.substring(6);
							}
						}
					}
				}
			}

			@Override
			public void onPostExcute() {
				// With no title, or with the shared flag cleared, the fallback order is the last
				// good title, then the default info text.
				if (StringUtils.isEmptyString(mDataSong) || !isStartedPlay) {
					String song = mOldSong;
					if (StringUtils.isEmptyString(song)) {
						song = mDefaultInfo;
					}
					createNotificationPlay(song);
					Intent mIntent = new Intent(INTENT_UPDATE_SONG);
					mIntent.putExtra(KEY_INFO, song);
					sendBroadcast(mIntent);
				} else {
					// Remembered as the fallback for later empty reads.
					mOldSong = mDataSong;
					createNotificationPlay(mDataSong);
					Intent mIntent = new Intent(INTENT_UPDATE_SONG);
					mIntent.putExtra(KEY_INFO, mDataSong);
					sendBroadcast(mIntent);
				}
				// Reschedules in both branches, so the refresh continues until going offline or
				// destroyStream stops it.
				scheduleUpdateSong();
			}
		});
		mDoBaoTask.execute();

	}

	public void scheduleUpdateSong() {
		mUpdateRunnable = new Runnable() {

			@Override
			public void run() {
				onLoadTitleSong();
			}
		};
		// Only one refresh is pending at a time, because the next one is posted only after a task
		// finishes. That is why keeping the latest runnable is enough for destroyStream to remove
		// it.
		mHandler.postDelayed(mUpdateRunnable, 10 * 1000);
	}

	public NotificationCompat.Builder createNotificationCompatBuilder(
			int iconId, String title, String message) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(iconId).setContentTitle(title)
				.setContentText(message);
		return mBuilder;
	}

	/**
	 * Volume runs from 0 for silent to 1 for full. Without a channel, nothing happens.
	 */
	public void setSongVolume(float volume) {
		if (mChannelHandle != 0) {
			BASS.BASS_ChannelSetAttribute(mChannelHandle,
					BASS.BASS_ATTRIB_VOL, volume);
		}
	}
}
