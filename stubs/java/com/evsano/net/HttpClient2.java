// Stands in for the own-account SDK's HTTP client: real HttpURLConnection requests on a background
// thread, results posted to the main looper.
package com.evsano.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class HttpClient2 {

	private static final int TIMEOUT_MS = 10000;

	public void get(String url, ResponseCallback callback) {
		request(url, null, callback);
	}

	public void post(Context context, String url, RequestParams params, ResponseCallback callback) {
		try {
			request(url, params.toFormBody(), callback);
		} catch (IOException e) {
			deliverFailure(callback, e, e.toString());
		}
	}

	private void request(final String url, final String formBody, final ResponseCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT_MS);
					conn.setReadTimeout(TIMEOUT_MS);
					if (formBody != null) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(formBody.getBytes("UTF-8"));
						out.close();
					}
					final int code = conn.getResponseCode();
					final String body = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
					conn.disconnect();
					onMain(new Runnable() {
						@Override
						public void run() {
							if (code >= 200 && code < 300) {
								callback.onSuccess(code, body);
							} else {
								callback.onFailure(new IOException("HTTP " + code), body);
							}
						}
					});
				} catch (SocketTimeoutException e) {
					onMain(new Runnable() {
						@Override
						public void run() {
							callback.onTimeout();
						}
					});
				} catch (IOException e) {
					deliverFailure(callback, e, e.toString());
				}
			}
		}).start();
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	private static void deliverFailure(final ResponseCallback callback, final Throwable error, final String content) {
		onMain(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(error, content);
			}
		});
	}

	private static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
