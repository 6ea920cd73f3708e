/*
 * Hosts the stream screen: onCreate marks the app online in SettingManager and adds a
 * FragmentStream to layout_content, and onDestroy clears the mark. showDialogFragment and the two
 * showToast overloads are public so that code holding this activity can warn the user through it.
 */
package com.jaldevik.ecoradios;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.jaldevik.ecoradios.fragment.FragmentStream;
import com.jaldevik.ecoradios.setting.SettingManager;

/**
 * Holds FragmentStream. The "online" setting is true while it exists.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SettingManager.setOnline(this, true);
		// A non-null state means the activity is being recreated, and the fragment manager brings
		// back the earlier FragmentStream itself; adding one here too would stack two of them.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.layout_content, new FragmentStream()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		SettingManager.setOnline(this, false);
		super.onDestroy();
	}

	/**
	 * 1: no connection dialog
	 */
	public void showDialogFragment(int idDialog) {
		// Any other id shows nothing.
		if (idDialog == 1) {
			new AlertDialog.Builder(this).setTitle(R.string.title_warning).setMessage(R.string.info_lose_internet)
					.setPositiveButton(R.string.title_ok, null).show();
		}
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}
}
