/*
 * Holds the shared codes, intent extra keys, broadcast actions and status texts that the stream
 * player uses; PlayerService implements this interface so it can use them without qualification.
 */
package com.jaldevik.stream;

public interface IStreamConstants {
	/**
	 * Codec codes read from the KEY_TYPE_STREAM extra; they decide which BASS call creates the
	 * channel.
	 */
	int TYPE_STREAM_AAC = 1;
	int TYPE_STREAM_MP3 = 2;

	/**
	 * Source codes read from the KEY_SOURCE_STREAM extra; they decide how song metadata is parsed.
	 */
	int TYPE_ICE_CAST = 1;
	int TYPE_SHOUT_CAST = 2;
	int TYPE_NONE_CAST = 3;

	String KEY_URL_ROOT_STREAM = "KEY_ROOT_STREAM";
	String KEY_URL_PLAY = "KEY_URL_PLAY";
	String KEY_DEFAULT_INFO = "KEY_DEFAULT_INFO";
	String KEY_SOURCE_STREAM = "KEY_SOURCE_STREAM";
	String KEY_TYPE_STREAM = "KEY_TYPE_STREAM";

	String KEY_INFO = "KEY_INFO";
	String KEY_DATA_SONG = "KEY_SONG";

	/**
	 * Each of these broadcasts carries its status or text in the KEY_INFO extra.
	 */
	String INTENT_EXCEPTION = "com.ecoradios.intent.exception";
	String INTENT_PLAY = "com.ecoradios.intent.play";
	String INTENT_STOP = "com.ecoradios.intent.stop";
	String INTENT_BUFFERING = "com.ecoradios.intent.buffering";
	String INTENT_UPDATE_SONG = "com.ecoradios.intent.update.song";

	String STATUS_PLAY = "Reproduciendo";
	String STATUS_STOP = "En Pausa";
	String STATUS_ERROR = "Error";

	/**
	 * Playback starts only when the buffered share of the stream is above this percentage.
	 */
	long MAX_PERCENT_BUFFERRING = 75;

	String FORMAT_INFO_STATE = "Estado: %1$s";
	String FORMAT_INFO_BUFFERING = "Buffer: %1$s";
	String FORMAT_INFO_SONG = "Ahora Reproduciendo: %1$s";
	String FORMAT_INFO_ARTIST = "Artista: %1$s";
	int NOTIFICATION_GCM_ID = 2;
	int NOTIFICATION_ID = 1000;
	String KEY_ARTIST = "KEY_ARTIST";
	String SERVICE_SHOW_NOTIFICATION = "com.ecoradios.intent.notification";
}
