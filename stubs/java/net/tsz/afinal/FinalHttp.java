package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for afinal's FinalHttp, written for this app from its calls: download(url, target,
 * callback). The file is fetched on a background thread with HttpURLConnection (so the JVM proxy
 * settings apply) and written to target, creating its folder; the callback gets onStart, then
 * onLoading about once a second and once at the end, then onSuccess(file) or
 * onFailure(error, HTTP status or 0, message), all on the main thread.
 */
public class FinalHttp {

	private static final int TIMEOUT = 30 * 1000;
	private static final long LOADING_RATE = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					try {
						status = conn.getResponseCode();
						if (status >= 400) {
							throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
						}
						final long count = conn.getContentLength();
						final File file = new File(target);
						if (file.getParentFile() != null && !file.getParentFile().exists()) {
							file.getParentFile().mkdirs();
						}
						long current = 0;
						long last = System.currentTimeMillis();
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file);
						try {
							byte[] buffer = new byte[8192];
							int len;
							while ((len = in.read(buffer)) != -1) {
								out.write(buffer, 0, len);
								current += len;
								long now = System.currentTimeMillis();
								if (now - last >= LOADING_RATE) {
									last = now;
									postLoading(callBack, count, current);
								}
							}
						} finally {
							out.close();
							in.close();
						}
						postLoading(callBack, count, current);
						handler.post(new Runnable() {
							@Override
							public void run() {
								callBack.onSuccess(file);
							}
						});
					} finally {
						conn.disconnect();
					}
				} catch (final Exception e) {
					e.printStackTrace();
					final int errorNo = status;
					final String message = e.getMessage() != null ? e.getMessage() : e.toString();
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, errorNo, message);
						}
					});
				}
			}
		}).start();
	}

	private void postLoading(final AjaxCallBack<File> callBack, final long count, final long current) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}
}
