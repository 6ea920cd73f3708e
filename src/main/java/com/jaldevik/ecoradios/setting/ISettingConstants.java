/*
 * Declares the string key constant used for an online setting.
 */
package com.jaldevik.ecoradios.setting;

public interface ISettingConstants {
	String KEY_ONLINE = "online";
}
