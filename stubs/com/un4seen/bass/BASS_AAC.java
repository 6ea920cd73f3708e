/*
 * Stand-in for the BASS AAC add-on of the BASS audio library (see BASS.java): the stream is
 * fetched for real, nothing is decoded or heard.
 */
package com.un4seen.bass;

public class BASS_AAC {

	public static int BASS_AAC_StreamCreateURL(String url, int offset, int flags, Object proc, Object user) {
		// Hands every argument unchanged to the generic URL stream call, unlike the real add-on's
		// AAC-specific stream.
		return BASS.BASS_StreamCreateURL(url, offset, flags, proc, user);
	}
}
