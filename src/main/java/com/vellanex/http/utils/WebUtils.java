/*
 * Sends GET, form POST and multipart upload requests over HttpURLConnection and returns the reply
 * body as text. Each public method opens its connection through open, which applies the method,
 * the timeouts, caching off and the extra headers. It then writes its body, if any, and hands the
 * connection to readBody, which turns statuses of 400 and above into an IOException. buildQuery
 * encodes the parameters for both the GET query string and the POST body. Each connection is
 * disconnected in a finally block, on success or failure.
 */
package com.vellanex.http.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP 请求工具：GET 拼查询串，POST 提交表单，UPLOAD 以 multipart/form-data 上传文件。
 * 使用 HttpURLConnection，所以遵循 JVM 的 http.proxyHost/http.proxyPort 设置。
 */
public final class WebUtils {

	/**
	 * Used for URL encoding, the request body bytes, the Accept-Charset header and decoding
	 * replies.
	 */
	private static final String CHARSET = Constants.Format.CHARSET;
	/** 上传参数中保存本地文件路径的参数名，多个路径以逗号分隔 */
	private static final String FILE_PARAM = "file";

	private WebUtils() {
	}

	public static String doGet(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		String query = buildQuery(params);
		if (query.length() > 0) {
			// Joins with & when the URL already has a query: "a?x=1" plus "y=2" gives "a?x=1&y=2".
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = open(url, "GET", connectTimeout, readTimeout, headers);
		try {
			return readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout, headers);
		try {
			// A null or empty map gives an empty body of length 0.
			byte[] body = buildQuery(params).getBytes(CHARSET);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET);
			// The length must be set before the output stream is opened; it is the encoded byte
			// count, not the character count.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			return readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	public static String doUpload(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		// Boundary built from the current time in milliseconds; every part below and the closing
		// line use this same value.
		String boundary = "----WebUtils" + System.currentTimeMillis();
		HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout, headers);
		try {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Chunked mode because the total size of the files is not computed up front.
			conn.setChunkedStreamingMode(8192);
			OutputStream out = conn.getOutputStream();
			try {
				if (params != null) {
					// 普通参数作为文本段
					for (Map.Entry<String, String> entry : params.entrySet()) {
						// The file key is sent as the file parts below, and null values are left
						// out altogether.
						if (FILE_PARAM.equals(entry.getKey()) || entry.getValue() == null) {
							continue;
						}
						write(out, "--" + boundary + "\r\n");
						write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
						write(out, "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n");
						write(out, entry.getValue());
						write(out, "\r\n");
					}
					// 每个本地文件一个 file 段
					String paths = params.get(FILE_PARAM);
					if (paths != null) {
						// "a.png, b.png" gives two file parts after trimming; empty pieces, such
						// as one left by a trailing comma, are skipped.
						for (String path : paths.split(",")) {
							if (path.trim().length() == 0) {
								continue;
							}
							File file = new File(path.trim());
							write(out, "--" + boundary + "\r\n");
							write(out, "Content-Disposition: form-data; name=\"" + FILE_PARAM + "\"; filename=\""
									+ file.getName() + "\"\r\n");
							write(out, "Content-Type: application/octet-stream\r\n\r\n");
							InputStream in = new FileInputStream(file);
							try {
								copy(in, out);
							} finally {
								in.close();
							}
							write(out, "\r\n");
						}
					}
				}
				// The closing boundary is written even when params is null, giving a body with no
				// parts.
				write(out, "--" + boundary + "--\r\n");
			} finally {
				out.close();
			}
			return readBody(conn);
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url, String method, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		// Cached responses are off, so each call reaches the server.
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				// Headers with null values are skipped rather than sent.
				if (entry.getValue() != null) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
		}
		return conn;
	}

	private static String buildQuery(Map<String, String> params) throws IOException {
		StringBuilder builder = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Entries with a null key or value are dropped: {a=1, b=null} encodes as "a=1".
			if (entry.getKey() == null || entry.getValue() == null) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(entry.getValue(), CHARSET));
		}
		return builder.toString();
	}

	private static String readBody(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		if (status >= 400) {
			// Error statuses fail before the body is read, so the caller gets no error body text.
			throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return new String(out.toByteArray(), CHARSET);
		} finally {
			in.close();
		}
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(CHARSET));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
