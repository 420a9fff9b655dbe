/*
 * Singleton that limits how many downloads run at once, using the thread count from
 * DownloadOptions. execute either starts a DownloadService for the request or, when the limit is
 * reached, queues a Runnable that repeats the same call. When a download ends, DowanloadThread
 * lowers the running count and runs the next queued request under the same monitor that execute
 * holds. A static HTTP client with 60-second timeouts, registered for plain http on port 80 only,
 * is built once when the class loads.
 */
package com.vellanex.download;

import com.vellanex.download.listener.OnDownloadProgressListener;

import java.util.LinkedList;
import java.util.Queue;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class Download {
	private static Download instance;
	private Queue<Runnable> downloadQueue;
	/**
	 * Downloads started and not yet ended, compared with the options' thread count in execute.
	 */
	private int currentThreadCount = 0;
	/**
	 * Milliseconds, used for both the connection timeout and the socket timeout.
	 */
	private static int TIMEOUT = 60 * 1000;
	private static HttpClient client;
	private DownloadOptions options;
	
	static {
		HttpParams params = new BasicHttpParams();
		// 设置一些基本参数
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, true);
		/* 最大连接数 */
		ConnManagerParams.setMaxTotalConnections(params, 100);
		/* 连接超时 */
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		/* 请求超时 */
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		// 只注册 HTTP 模式
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		// 使用线程安全的连接管理来创建 HttpClient
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		client = new DefaultHttpClient(conMgr, params);
	}

	public static synchronized Download getInstance() {
		if (instance == null) {
			instance = new Download();
		}
		return instance;
	}
	
	/**
	 * Must run before execute. It replaces the queue, dropping any queued requests, and returns the
	 * static singleton, so call it on getInstance().
	 */
	public Download init(DownloadOptions options){
		this.options = options;
		downloadQueue = new LinkedList<Runnable>();
		return instance;
	}
	
	public synchronized void execute(String url, String fileName, String subfix, OnDownloadProgressListener callback){
		int maxThreadCount = options.getThreadCount();
		
		if(currentThreadCount >= maxThreadCount){
			//任务已满，加入队列
			callback.onStart(false, "当前下载任务已满，已加入队列！");
			// The whole request is queued and executed again when a running download ends.
			downloadQueue.offer(new Runnable() {
				public void run() {
					execute(url, fileName, subfix, callback);
				}
			});
		} else {
			//增加当前线程数量
			currentThreadCount = currentThreadCount + 1;
			//开启下载
			callback.onStart(true, "开始下载...");
			callback.onProcess(0, 0, "正在下载...");
			DownloadService downloadService = new DownloadService(callback);
			// The target path is the options directory string joined directly to fileName, and a
			// new DowanloadThread is passed as the step that frees this slot.
			downloadService.download(url, options.getDirection() + fileName, new DowanloadThread());
		}
	}

	/**
	 * Runs when a download ends: frees its place and starts the first queued request.
	 */
	public class DowanloadThread implements Runnable {

		@Override
		public void run() {
			synchronized (Download.this) {
				currentThreadCount = currentThreadCount - 1;
				Runnable next = downloadQueue.poll();
				if (next != null) {
					// The queued execute runs while this monitor is still held, which works
					// because Java monitors are reentrant; with the count just lowered, it
					// normally starts instead of queueing again.
					next.run();
				}
			}
		}

	}
}
