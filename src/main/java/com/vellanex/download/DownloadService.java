/*
 * Downloads one URL to a file on a new background thread and reports through the listener given at
 * construction. Progress goes out after every chunk written, then success or failure, then an end
 * report with the bytes counted, and finally next runs. All listener calls and next run on the
 * worker thread, not on the caller's.
 */
package com.vellanex.download;

import com.vellanex.download.listener.OnDownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务：在独立线程中把 url 下载到 filePath，通过监听器报告进度和结果，结束后运行 next
 */
public class DownloadService {

	/**
	 * Used for both connecting and each read, in milliseconds: 60 seconds.
	 */
	private static final int TIMEOUT = 60 * 1000;

	private OnDownloadProgressListener listener;

	public DownloadService(OnDownloadProgressListener listener) {
		this.listener = listener;
	}

	public void download(final String url, final String filePath, final Runnable next) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Declared outside the try so the end report carries the bytes received even after
				// a failure.
				long current = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					try {
						if (conn.getResponseCode() >= 400) {
							throw new IOException("HTTP " + conn.getResponseCode());
						}
						// -1 when the server sends no length, and that value reaches onProcess as
						// total.
						long total = conn.getContentLength();
						File file = new File(filePath);
						if (file.getParentFile() != null && !file.getParentFile().exists()) {
							file.getParentFile().mkdirs();
						}
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file);
						try {
							byte[] buffer = new byte[8192];
							int len;
							while ((len = in.read(buffer)) != -1) {
								out.write(buffer, 0, len);
								current += len;
								listener.onProcess(current, total, "正在下载...");
							}
						} finally {
							out.close();
							in.close();
						}
					} finally {
						conn.disconnect();
					}
					listener.onSuccess("下载完成！");
				} catch (Exception e) {
					e.printStackTrace();
					listener.onFailure("下载失败！");
				}
				// Runs after success and failure alike; next then runs even when the download
				// failed, so it must not be null.
				listener.onEnd(current, "下载结束");
				next.run();
			}
		}).start();
	}
}
