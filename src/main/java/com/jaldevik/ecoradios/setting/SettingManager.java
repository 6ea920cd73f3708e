/*
 * Reads and writes the online flag under KEY_ONLINE in the default shared preferences;
 * MainActivity sets it on create and clears it on destroy, and it reads false until first written.
 */
package com.jaldevik.ecoradios.setting;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's shared preferences.
 */
public class SettingManager implements ISettingConstants {

	/**
	 * True while MainActivity exists; PlayerService's notification then opens it.
	 */
	public static boolean getOnline(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ONLINE, false);
	}

	public static void setOnline(Context context, boolean online) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ONLINE, online).apply();
	}
}
