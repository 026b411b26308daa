/*
 * Sends HTTP requests with HttpURLConnection and decodes JSON answers with one shared Gson. get
 * and post pass the work to a cached thread pool, which calls execute, parses the text as the
 * callback's type, then posts the outcome to a Handler on the main looper. execute is the blocking
 * core: it sets timeouts, writes any body, checks the status and reads the text. Every failure,
 * parse errors included, reaches the callback as an IOException.
 */
package com.syvezo.common.net.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvezo.R;
import com.syvezo.common.WaybookApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the app's server. get and post run on a worker thread and answer on the main thread;
 * execute blocks the calling thread. A failure carries the server's message.
 */
public class HttpClient {
	/**
	 * Shared with other classes; dates must use this exact pattern both when sent and when parsed.
	 */
	public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	/**
	 * Creates threads as needed and reuses idle ones, so requests that run at the same time each
	 * get their own thread.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static String buildUrl(String serverUrl, String path) {
		// Joins with exactly one slash whether or not serverUrl ends in one; a path that starts
		// with a slash still gives two.
		return serverUrl.endsWith("/") ? serverUrl + path : serverUrl + "/" + path;
	}

	public static void get(String url, HttpCallback callback) {
		send(url, null, null, callback);
	}

	/**
	 * Sends body as JSON, or as is when it is a byte array.
	 */
	public static void post(String url, Object body, HttpCallback callback) {
		// getBytes() with no charset uses the platform default, which is UTF-8 on Android and
		// matches the charset that execute declares.
		send(url, body instanceof byte[] ? "application/octet-stream" : "application/json",
				body instanceof byte[] ? (byte[]) body : GSON.toJson(body).getBytes(), callback);
	}

	private static void send(final String url, final String contentType, final byte[] body,
			final HttpCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				IOException error = null;
				try {
					// Gson's parse errors are runtime exceptions, so they are wrapped below and
					// reach onFailure with their message instead of ending the worker task.
					result = GSON.fromJson(execute(url, contentType, body), callback.getType());
				} catch (IOException e) {
					error = e;
				} catch (RuntimeException e) {
					error = new IOException(e.getMessage(), e);
				}
				// Copied into final locals because the inner Runnable can capture only final
				// variables.
				final Object answer = result;
				final IOException failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callback.onSuccess(answer);
						} else {
							callback.onFailure(failure, failure.getMessage());
						}
					}
				});
			}
		});
	}

	/**
	 * Blocks until the answer is read: GET without a body, POST with one. An answer other than
	 * 2xx throws an IOException whose message is the answer's text; no answer, one that says so.
	 */
	public static String execute(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// 10 s to connect and 20 s to read; a timeout before the status arrives becomes the
		// network error below.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			int code;
			try {
				if (body != null) {
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
				}
				code = conn.getResponseCode();
			} catch (IOException e) {
				// Connection and write failures are reported with the app's own network error
				// text, and the original exception is kept as the cause.
				throw new IOException(WaybookApp.getInstance().getString(R.string.network_error), e);
			}
			// Non-2xx answers carry their body on the error stream, because getInputStream throws
			// for error codes.
			InputStream in = code / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
			String text = new String(readBytes(in), "UTF-8");
			if (code / 100 != 2) {
				// Example: a 503 answer with an empty body gives the message "HTTP 503"; one with
				// a body gives that body's text.
				throw new IOException(text.isEmpty() ? "HTTP " + code : text);
			}
			return text;
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Everything left in the stream, which stays open; no stream gives no bytes.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// in is null when a failed answer has no error body; the loop then never runs and the
		// result is empty.
		for (int n; in != null && (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
