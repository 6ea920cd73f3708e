/*
 * Stand-in for the BASS audio library, a native library that no registry serves. Only what
 * PlayerService calls is here. The network part is real: each stream is an HTTP connection that
 * asks for ICY metadata, read by a thread of its own into a download buffer, with the ICY titles
 * and the Ogg Vorbis comments taken out of the body. The sound device is a plain stand-in: it
 * keeps each channel's volume, and nothing is heard.
 */
package com.un4seen.bass;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BASS {

	public static final int BASS_CONFIG_NET_PLAYLIST = 1;
	public static final int BASS_CONFIG_NET_PREBUF = 2;

	public static final int BASS_STREAM_BLOCK = 1;
	public static final int BASS_STREAM_STATUS = 2;
	public static final int BASS_STREAM_AUTOFREE = 4;

	public static final int BASS_FILEPOS_BUFFER = 1;
	public static final int BASS_FILEPOS_END = 2;
	public static final int BASS_FILEPOS_CONNECTED = 3;

	public static final int BASS_SYNC_END = 1;
	public static final int BASS_TAG_META = 1;
	public static final int BASS_TAG_OGG = 2;
	public static final int BASS_ATTRIB_VOL = 1;

	/** Milliseconds to wait for the server, to connect or for data. */
	static final int NET_TIMEOUT = 10000;
	/** Size of a channel's download buffer, in bytes. */
	static final int BUFFER_SIZE = 64 * 1024;
	/** Bytes a second that the stand-in device plays out of the buffer once the download has ended. */
	static final int PLAY_RATE = 16000;

	public interface SYNCPROC {
		void SYNCPROC(int handle, int channel, int data, Object user);
	}

	private static final Map<Integer, Channel> channels = new ConcurrentHashMap<>();
	private static final AtomicInteger handles = new AtomicInteger();

	/**
	 * Always true in this stub; BASS fails when it is already initialized or when the device
	 * cannot be opened.
	 */
	public static boolean BASS_Init(int device, int freq, int flags) {
		return true;
	}

	/** Playlists are not followed and nothing is pre-buffered here: the options are only taken. */
	public static boolean BASS_SetConfig(int option, int value) {
		return true;
	}

	/** A plugin handle when a plugin file is at the path, else 0. */
	public static int BASS_PluginLoad(String file, int flags) {
		// Only checks that the file exists and hands out a new handle; BASS loads the add-on and
		// gives 0 when it cannot.
		return new File(file).isFile() ? handles.incrementAndGet() : 0;
	}

	public static boolean BASS_PluginFree(int handle) {
		return true;
	}

	/** Connects; a new handle once the server answers 200, else 0. */
	public static int BASS_StreamCreateURL(String url, int offset, int flags, Object proc, Object user) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestProperty("Icy-MetaData", "1");
			connection.setConnectTimeout(NET_TIMEOUT);
			connection.setReadTimeout(NET_TIMEOUT);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return 0;
			}
			Channel channel = new Channel(handles.incrementAndGet(), connection, flags);
			channels.put(channel.handle, channel);
			Thread reader = new Thread(channel, "BASS channel " + channel.handle);
			reader.setDaemon(true);
			reader.start();
			return channel.handle;
		} catch (IOException e) {
			return 0;
		}
	}

	/** Closes the channel's connection. */
	public static boolean BASS_StreamFree(int handle) {
		Channel channel = channels.remove(handle);
		if (channel == null) {
			return false;
		}
		channel.connection.disconnect();
		synchronized (channel) {
			channel.notifyAll();
		}
		return true;
	}

	public static boolean BASS_Free() {
		for (int handle : channels.keySet()) {
			BASS_StreamFree(handle);
		}
		return true;
	}

	/** The bytes in the download buffer, its size, or 1 while connected and 0 after; -1 for no channel. */
	public static long BASS_StreamGetFilePosition(int handle, int mode) {
		Channel channel = channels.get(handle);
		if (channel == null) {
			return -1;
		}
		synchronized (channel) {
			switch (mode) {
			case BASS_FILEPOS_BUFFER:
				return channel.buffered;
			case BASS_FILEPOS_END:
				return BUFFER_SIZE;
			case BASS_FILEPOS_CONNECTED:
				return channel.connected ? 1 : 0;
			default:
				return -1;
			}
		}
	}

	/** The latest ICY metadata block (String) or the Vorbis comments (String[]); null when none came. */
	public static Object BASS_ChannelGetTags(int handle, int tags) {
		Channel channel = channels.get(handle);
		if (channel == null) {
			return null;
		}
		return tags == BASS_TAG_META ? channel.meta : tags == BASS_TAG_OGG ? channel.ogg : null;
	}

	/** Only the END sync: called once the connection has closed and the buffer is played out. */
	public static int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
		Channel channel = channels.get(handle);
		// Other sync types give 0 in this stub, while BASS supports many more.
		if (channel == null || type != BASS_SYNC_END) {
			return 0;
		}
		synchronized (channel) {
			channel.endSync = proc;
			channel.endUser = user;
			channel.endHandle = handles.incrementAndGet();
			return channel.endHandle;
		}
	}

	/**
	 * Only lets the reader thread go on to time the END sync; BASS starts the channel playing on
	 * the device.
	 */
	public static boolean BASS_ChannelPlay(int handle, boolean restart) {
		Channel channel = channels.get(handle);
		if (channel == null) {
			return false;
		}
		synchronized (channel) {
			channel.playing = true;
			channel.notifyAll();
		}
		return true;
	}

	public static boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
		Channel channel = channels.get(handle);
		// Only the volume attribute is kept here; BASS accepts many other attributes.
		if (channel == null || attrib != BASS_ATTRIB_VOL) {
			return false;
		}
		channel.volume = value;
		return true;
	}

	/** One stream: the body of its connection, with the ICY metadata blocks taken out. */
	private static class Channel extends FilterInputStream implements Runnable {
		final int handle;
		final int flags;
		final HttpURLConnection connection;
		/** Audio bytes between two ICY metadata blocks; 0 when the server sends none. */
		final int metaint;
		int untilMeta;
		long buffered;
		boolean connected = true;
		boolean playing;
		volatile String meta;
		volatile String[] ogg;
		volatile float volume = 1;
		SYNCPROC endSync;
		Object endUser;
		int endHandle;

		Channel(int handle, HttpURLConnection connection, int flags) throws IOException {
			super(connection.getInputStream());
			this.handle = handle;
			this.connection = connection;
			this.flags = flags;
			metaint = connection.getHeaderFieldInt("icy-metaint", 0);
			untilMeta = metaint;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			if (metaint > 0 && untilMeta == 0) {
				int blocks = in.read();
				if (blocks < 0) {
					return -1;
				}
				byte[] data = new byte[blocks * 16];
				new DataInputStream(in).readFully(data);
				String text = new String(data, StandardCharsets.UTF_8).trim();
				if (!text.isEmpty()) {
					meta = text;
				}
				untilMeta = metaint;
			}
			int n = in.read(b, off, metaint > 0 ? Math.min(len, untilMeta) : len);
			if (n > 0) {
				untilMeta -= n;
				synchronized (this) {
					buffered = Math.min(BUFFER_SIZE, buffered + n);
				}
			}
			return n;
		}

		@Override
		public void run() {
			try {
				String type = connection.getContentType();
				if (type != null && type.contains("ogg")) {
					readOgg();
				} else {
					byte[] block = new byte[4096];
					while (read(block, 0, block.length) >= 0) {
					}
				}
			} catch (IOException | RuntimeException e) {
				// the connection was cut or freed, or the stream is malformed
			}
			long playOut;
			synchronized (this) {
				connected = false;
				try {
					while (!playing && channels.get(handle) == this) {
						wait();
					}
				} catch (InterruptedException e) {
					return;
				}
				if (channels.get(handle) != this) {
					return;
				}
				playOut = buffered * 1000 / PLAY_RATE;
			}
			try {
				Thread.sleep(playOut);
			} catch (InterruptedException e) {
				return;
			}
			SYNCPROC sync;
			synchronized (this) {
				sync = channels.get(handle) == this ? endSync : null;
			}
			if (sync != null) {
				sync.SYNCPROC(endHandle, handle, 0, endUser);
			}
			if ((flags & BASS_STREAM_AUTOFREE) != 0) {
				BASS_StreamFree(handle);
			}
		}

		/** Reads Ogg pages and keeps the comments of each Vorbis comment header. */
		private void readOgg() throws IOException {
			DataInputStream pages = new DataInputStream(this);
			byte[] header = new byte[27];
			ByteArrayOutputStream packet = new ByteArrayOutputStream();
			while (true) {
				pages.readFully(header);
				byte[] lacing = new byte[header[26] & 255];
				pages.readFully(lacing);
				for (byte value : lacing) {
					byte[] segment = new byte[value & 255];
					pages.readFully(segment);
					packet.write(segment);
					if (segment.length < 255) {
						readComments(packet.toByteArray());
						packet.reset();
					}
				}
			}
		}

		private void readComments(byte[] packet) {
			if (packet.length < 7 || packet[0] != 3 || !new String(packet, 1, 6, StandardCharsets.ISO_8859_1).equals("vorbis")) {
				return;
			}
			ByteBuffer data = ByteBuffer.wrap(packet, 7, packet.length - 7).order(ByteOrder.LITTLE_ENDIAN);
			int vendor = data.getInt();
			data.position(data.position() + vendor);
			String[] comments = new String[data.getInt()];
			for (int i = 0; i < comments.length; i++) {
				byte[] comment = new byte[data.getInt()];
				data.get(comment);
				comments[i] = new String(comment, StandardCharsets.UTF_8);
			}
			ogg = comments;
		}
	}
}
