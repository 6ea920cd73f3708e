/*
 * Runs the radio player screen: a status line, a song line, a play/pause button and a volume bar,
 * with playback carried out by PlayerService. Button presses start the service with intent extras
 * built from the constants, or stop it, and a broadcast receiver registered in onResume turns the
 * service's play, stop, error, buffering and song-update broadcasts into UI changes. Every UI
 * change goes through updateSong, which posts to mUIHandler. The isAllowPressPlay flag links the
 * two sides: a start request disables the button until the service reports back. onDestroy
 * unregisters the receiver and drops queued posts.
 */
package com.jaldevik.ecoradios.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldevik.ecoradios.MainActivity;
import com.jaldevik.ecoradios.R;
import com.jaldevik.ecoradios.constanst.IMyRadiosConstants;
import com.jaldevik.stream.IStreamConstants;
import com.jaldevik.stream.PlayerService;
import com.ypyproductions.abtractclass.fragment.DBFragment;
import com.ypyproductions.net.task.IDBConstantURL;
import com.ypyproductions.utils.ApplicationUtils;
import com.ypyproductions.utils.StringUtils;

public class FragmentStream extends DBFragment implements IMyRadiosConstants, IStreamConstants, IDBConstantURL
{
	public static final String TAG = FragmentStream.class.getSimpleName();
	private MainActivity mContext;
	private TextView mTvStatus;
	private TextView mTvSongs;
	private Button mBtnPlay;
	private SeekBar mSeekBar;
	private AudioManager mAudioManager;
	private PlayerBroadcast mPlayerBroadcast;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the fragment; onDestroy
	 * clears its queue.
	 */
	private Handler mUIHandler = new Handler();
	/**
	 * False only while a start request waits for a broadcast; the play, stop and exception
	 * broadcasts set it back to true.
	 */
	private boolean isAllowPressPlay = true;

	@Override
	public View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_stream, container, false);
	}

	@Override
	public void findView()
	{
		// The other methods use mContext and these views, so they depend on findView having run;
		// onResume checks mContext for null for this reason.
		mContext = (MainActivity) getActivity();
		mTvStatus = (TextView) mRootView.findViewById(R.id.tv_status);
		mTvSongs = (TextView) mRootView.findViewById(R.id.tv_song);
		mBtnPlay = (Button) mRootView.findViewById(R.id.btn_play);
		mSeekBar = (SeekBar) mRootView.findViewById(R.id.seek_volumne);
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Only the user's moves set the volume; updateVolumne's setProgress only shows it.
				if (fromUser)
					setVolumne(progress);
			}
		});
		// The volume is read into the bar only here, at view setup.
		updateVolumne();
		
		mBtnPlay.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onActionPlay();

			}
		});
		mTvStatus.setText("");
		mTvSongs.setText("");
		// When the service is already playing, only the pause icon and play status are restored,
		// without a second start.
		if (PlayerService.isStartedPlay)
		{
			
			updateSong(STATUS_STOP, String.format(FORMAT_INFO_STATE, STATUS_PLAY), "");
		}
		else if (AUTO_PLAY)
		{
			onActionPlay();
		}

	}

	private void updateVolumne()
	{
		int currentVolumne = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int mMaxVolumne = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Float math keeps the fraction before truncating: a volume of 7 out of 15 gives 46.67,
		// shown as 46.
		int percent = (int) (100.0f * currentVolumne / mMaxVolumne);
		mSeekBar.setProgress(percent);

	}

	public void onActionPlay()
	{
		if (isAllowPressPlay)
		{
			// When offline, the press only opens dialog 1 and leaves the button state unchanged.
			if (!ApplicationUtils.isOnline(mContext))
			{
				// 1: no connection dialog
				mContext.showDialogFragment(1);
			}
			else
			{
				// The service's static flag decides between play and stop, not the icon on the
				// button.
				if (!PlayerService.isStartedPlay)
				{
					// The pause icon appears at once, and further presses are ignored until the
					// service broadcasts a result.
					isAllowPressPlay = false;
					mBtnPlay.setBackgroundResource(R.drawable.icon_pause);
					onPlayStream();
				}
				else
				{
					isAllowPressPlay = true;
					mBtnPlay.setBackgroundResource(R.drawable.icon_play);
					onStopStream();
				}
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(mContext!=null)
		{
			// Resuming while offline also stops the service, and no receiver is registered on this
			// pass.
			if (!ApplicationUtils.isOnline(mContext))
			{
				mContext.showDialogFragment(1);
				Intent mIntent = new Intent(mContext, PlayerService.class);
				mContext.stopService(mIntent);
			}
			else
			{

				registerBroadcastReceiver();
			}
		}
	}

	public void registerBroadcastReceiver()
	{
		// The null check keeps one registration across repeated resumes; the field is cleared only
		// in onDestroy.
		if (mPlayerBroadcast == null)
		{
			mPlayerBroadcast = new PlayerBroadcast();
			IntentFilter mIntentFilter = new IntentFilter();
			mIntentFilter.addAction(INTENT_EXCEPTION);
			mIntentFilter.addAction(INTENT_PLAY);
			mIntentFilter.addAction(INTENT_STOP);
			mIntentFilter.addAction(INTENT_BUFFERING);
			mIntentFilter.addAction(INTENT_UPDATE_SONG);
			mContext.registerReceiver(mPlayerBroadcast, mIntentFilter);
		}

	}

	public void setVolumne(int percentVolumne)
	{
		int mMaxVolumne = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Truncation drops the fraction: 46 percent of 15 is 6.9, which is set as 6.
		double settingVolumne = percentVolumne / 100.0 * mMaxVolumne;
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) settingVolumne, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	public void onPlayStream()
	{
		// Only MP3 or AAC, matched case-insensitively, leads to a service start.
		if(!StringUtils.isEmptyString(TYPE_AUDIO_STREAM) && (TYPE_AUDIO_STREAM.equalsIgnoreCase("MP3") || TYPE_AUDIO_STREAM.equalsIgnoreCase("AAC")))
		{
			Intent mIntent = new Intent(mContext, PlayerService.class);
			// The play URL is the root URL with ";" appended, and the bare root URL is sent as a
			// separate extra.
			mIntent.putExtra(KEY_URL_PLAY, URL_STREAM);
			mIntent.putExtra(KEY_URL_ROOT_STREAM, URL_ROOT_STREAM);
			// Stream type: 2 = MP3, 1 = AAC
			if (TYPE_AUDIO_STREAM.equalsIgnoreCase("MP3"))
				mIntent.putExtra(KEY_TYPE_STREAM, TYPE_STREAM_MP3);
			else if (TYPE_AUDIO_STREAM.equalsIgnoreCase("AAC"))
				mIntent.putExtra(KEY_TYPE_STREAM, TYPE_STREAM_AAC);

			// Stream source: 2 = Shoutcast, 1 = Icecast
			if (TYPE_SOURCE_STREAM.equalsIgnoreCase("Shoutcast"))
				mIntent.putExtra(KEY_SOURCE_STREAM, TYPE_SHOUT_CAST);
			else if (TYPE_SOURCE_STREAM.equalsIgnoreCase("Icecast"))
				mIntent.putExtra(KEY_SOURCE_STREAM, TYPE_ICE_CAST);

			// format_info_default is filled in with app_name before being passed as the default
			// info.
			mIntent.putExtra(KEY_DEFAULT_INFO, String.format(getString(R.string.format_info_default), getString(R.string.app_name)));
			mContext.startService(mIntent);
			
		}else
		{
			mContext.showToast("Please enter TYPE_SOURCE_STREAM from IMyRadiosConstants.java."
					+ "Please note that : TYPE_SOURCE_STREAM is only MP3 or AAC");
			onStopStream();
			mBtnPlay.setBackgroundResource(R.drawable.icon_play);
		}
		
	}

	public void onStopStream()
	{
		// The stop status is shown right away, without waiting for a broadcast from the service.
		mTvSongs.setText("");
		mTvStatus.setText(String.format(FORMAT_INFO_STATE, STATUS_STOP));
		Intent mIntent = new Intent(mContext, PlayerService.class);
		mContext.stopService(mIntent);
	}

	private class PlayerBroadcast extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent!=null)
			{
				try
				{
					String action = intent.getAction();
					// A null action or a missing KEY_INFO extra throws here or below; the catch
					// logs it and leaves the UI unchanged.
					if (action.equals(INTENT_PLAY))
					{
						isAllowPressPlay = true;
						String keyInfo = intent.getStringExtra(KEY_INFO);
						// STATUS_STOP as the first argument selects the pause icon, shown while
						// playing.
						updateSong(STATUS_STOP, String.format(FORMAT_INFO_STATE, keyInfo), "");
					}
					else if (action.equals(INTENT_STOP))
					{
						String keyInfo = intent.getStringExtra(KEY_INFO);
						updateSong(STATUS_PLAY, String.format(FORMAT_INFO_STATE, keyInfo), "");
						isAllowPressPlay = true;						
						// The stop and exception branches also stop the service from this side.
						Intent mIntent = new Intent(mContext, PlayerService.class);
						mContext.stopService(mIntent);
					}
					else if (action.equals(INTENT_EXCEPTION))
					{
						String keyInfo = intent.getStringExtra(KEY_INFO);
						updateSong(STATUS_PLAY, String.format(FORMAT_INFO_STATE, keyInfo), "");
						isAllowPressPlay = true;						
						mContext.showToast(R.string.title_channel_error);
						Intent mIntent = new Intent(mContext, PlayerService.class);
						mContext.stopService(mIntent);
					}
					else if (action.equals(INTENT_UPDATE_SONG))
					{
						String keyInfo = intent.getStringExtra(KEY_INFO);

						// The song line is blank when the info equals the unformatted
						// format_info_default resource; otherwise the info text becomes the song
						// title.
						if (keyInfo.equals(getString(R.string.format_info_default)))
						{
							updateSong(STATUS_STOP, String.format(FORMAT_INFO_STATE, STATUS_PLAY), "");
						}
						else
						{
							updateSong(STATUS_STOP, String.format(FORMAT_INFO_STATE, STATUS_PLAY), keyInfo);
						}

					}
					else if (action.equals(INTENT_BUFFERING))
					{
						String keyInfo = intent.getStringExtra(KEY_INFO);
						// While buffering, the pause icon stays and the status uses the buffering
						// format.
						updateSong(STATUS_STOP, String.format(FORMAT_INFO_BUFFERING, keyInfo), "");
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * statusBt STATUS_STOP shows the pause icon; any other value shows the play icon.
	 */
	public void updateSong(final String statusBt, final String status, final String songTitle)
	{
		// Posting queues the change on mUIHandler, so several broadcasts apply in the order they
		// arrive.
		mUIHandler.post(new Runnable()
		{

			@Override
			public void run()
			{
				if(statusBt.equals(STATUS_STOP))
				{
					mBtnPlay.setBackgroundResource(R.drawable.icon_pause);
				}else
				{
					mBtnPlay.setBackgroundResource(R.drawable.icon_play);
				}
				mTvSongs.setText(songTitle);
				mTvStatus.setText(status);

			}
		});

	}
	
	@Override
	public void onDestroy()
	{		
		super.onDestroy();
		// Removes queued updateSong runnables so they do not touch the views after the fragment is
		// destroyed.
		mUIHandler.removeCallbacksAndMessages(null);
		if(mPlayerBroadcast!=null)
		{
			mContext.unregisterReceiver(mPlayerBroadcast);
			// Clearing the field lets a later registerBroadcastReceiver call create and register a
			// new receiver.
			mPlayerBroadcast = null;
		}
		
	}

}
