/*
 * Serves a scripted HTTP response from a loopback socket, so the app's streaming runs against real
 * network code. The static block opens the server on a free port, publishes its URL as
 * url.root.stream and answers each connection on its own thread. serve sets the response for
 * connections made after it, and more releases the next body part to them. icy and ogg build
 * bodies in the two formats that titles are read from.
 */
package com.jaldevik.ecoradios;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tests' station on 127.0.0.1, set as the app's url.root.stream when this class loads. Each
 * listener gets the response last given to serve: its head, then each part, the next one once
 * more() is called; then the connection closes or is held until the listener closes it.
 */
public class Station {

	/**
	 * Announces a metadata block after every 8192 audio bytes, matching the block size that icy
	 * writes.
	 */
	public static final String ICY = "HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-metaint: 8192\r\n\r\n";
	/**
	 * Has no icy-metaint header, so the BASS stub's reader takes the body as it is and, seeing the
	 * ogg content type, parses it as Ogg pages.
	 */
	public static final String OGG = "HTTP/1.0 200 OK\r\nContent-Type: application/ogg\r\n\r\n";
	public static final String MISSING = "HTTP/1.0 404 Not Found\r\n\r\n";

	/** Listeners connected now. */
	public static final AtomicInteger listeners = new AtomicInteger();
	/**
	 * A fresh semaphore comes with each serve call, so permits released in one test never reach
	 * the listeners of another.
	 */
	private static volatile Semaphore more = new Semaphore(0);
	private static volatile String head;
	private static volatile boolean close;
	private static volatile byte[][] parts;

	static {
		try {
			// Port 0 lets the system pick any free port; the backlog is 50, and the server listens
			// on loopback only.
			ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			// Set in the static initializer, so the property exists as soon as Station is first
			// used, which RadioTestBase does in its @Before step before launching anything.
			System.setProperty("url.root.stream", "http://127.0.0.1:" + server.getLocalPort() + "/");
			Thread accept = new Thread(() -> {
				try {
					while (true) {
						Socket socket = server.accept();
						// One thread per connection, so a listener that is held open never blocks
						// the next accept.
						new Thread(() -> answer(socket)).start();
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			});
			// A daemon thread, so that the accept loop, which never ends, does not keep the JVM
			// alive.
			accept.setDaemon(true);
			accept.start();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static void serve(String head, boolean close, byte[]... parts) {
		// Listeners that connect from now on take this new gate. A listener already connected
		// keeps the gate it took, so a more() after serve does not reach it.
		more = new Semaphore(0);
		Station.head = head;
		Station.close = close;
		Station.parts = parts;
	}

	public static void more() {
		more.release();
	}

	private static void answer(Socket socket) {
		listeners.incrementAndGet();
		// Captured once, on connecting, so this listener is paired with one gate.
		Semaphore gate = more;
		try (Socket listener = socket) {
			BufferedReader request = new BufferedReader(new InputStreamReader(listener.getInputStream(), StandardCharsets.ISO_8859_1));
			// Skips the request line and the headers, up to the blank line that ends them.
			while (!request.readLine().isEmpty()) {
			}
			OutputStream out = listener.getOutputStream();
			out.write(head.getBytes(StandardCharsets.ISO_8859_1));
			byte[][] body = parts;
			for (int i = 0; i < body.length; i++) {
				// The first part goes out at once, and each later part waits for one more() call.
				// For example, serve(ICY, false, a, b) sends the head and a, then b after one
				// more().
				if (i > 0) {
					gate.acquire();
				}
				out.write(body[i]);
				out.flush();
			}
			if (!close) {
				// Blocks until the client sends a byte or closes, which holds the stream open like
				// a live station.
				listener.getInputStream().read();
			}
		} catch (Exception e) {
			// the listener went away
		} finally {
			listeners.decrementAndGet();
		}
	}

	/** Blocks of 8192 silent bytes, each followed by an ICY metadata block with this text, if any. */
	public static byte[] icy(String text, int blocks) {
		// Null text gives an empty block, so each block then carries a zero length byte.
		byte[] meta = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
		// The metadata length is counted in 16-byte units, rounded up. For example, the 41-byte
		// default text gives (41 + 15) / 16 = 3, so 48 bytes are sent.
		int length = (meta.length + 15) / 16;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < blocks; i++) {
			// 8192 silent bytes match the icy-metaint of ICY, so each length byte lands where the
			// reader expects it.
			out.writeBytes(new byte[8192]);
			out.write(length);
			// copyOf pads with zero bytes up to the full length, and the stub's reader trims them
			// off again.
			out.writeBytes(Arrays.copyOf(meta, length * 16));
		}
		return out.toByteArray();
	}

	/** An Ogg Vorbis stream: its identification and comment headers, then 60000 bytes of audio. */
	public static byte[] ogg(String... comments) {
		// 1000 bytes bound the comment header; more comment text than that overflows the buffer.
		ByteBuffer comment = ByteBuffer.allocate(1000).order(ByteOrder.LITTLE_ENDIAN);
		// Packet type 3 and "vorbis" mark a comment header. The zero int is an empty vendor
		// string, and the comment count follows it.
		comment.put((byte) 3).put("vorbis".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(comments.length);
		for (String text : comments) {
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			comment.putInt(bytes.length).put(bytes);
		}
		// The framing bit closes the comment header.
		comment.put((byte) 1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The identification header is only its type byte and "vorbis", padded to 30 bytes; the
		// stub's reader skips it because it reads only type 3 packets.
		page(out, Arrays.copyOf("\1vorbis".getBytes(StandardCharsets.US_ASCII), 30));
		page(out, Arrays.copyOf(comment.array(), comment.position()));
		// The silent audio packet: 60000 bytes take 236 lacing values, 235 of them 255 and a last
		// one of 75.
		page(out, new byte[60000]);
		return out.toByteArray();
	}

	/**
	 * Writes one page that holds one whole packet: the 4-byte capture pattern, then 22 zero bytes
	 * for the rest of the 27-byte header, then the segment count and the lacing values, then the
	 * packet.
	 */
	private static void page(ByteArrayOutputStream out, byte[] packet) {
		out.writeBytes("OggS".getBytes(StandardCharsets.US_ASCII));
		out.writeBytes(new byte[22]);
		out.write(packet.length / 255 + 1);
		for (int i = 0; i < packet.length / 255; i++) {
			out.write(255);
		}
		// A last value under 255 ends the packet; for a length that is a multiple of 255 this
		// writes 0, which still ends it. For example, 30 bytes give a count of 1 and the single
		// value 30.
		out.write(packet.length % 255);
		out.writeBytes(packet);
	}
}
