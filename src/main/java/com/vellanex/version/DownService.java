/*
 * Downloads an APK in the background with a progress notification, then opens the system
 * installer. onCreate posts an ongoing notification; onStartCommand builds the local file path and
 * starts a thread running NetDownUtil.ApkDown, which reports progress to the handler. The handler
 * runs on the main thread, updates the notification, and on completion or failure cancels it and
 * stops the service. The notification fields set in onCreate must exist before any handler message
 * arrives.
 */
package com.vellanex.version;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.vellanex.R;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

public class DownService extends Service{
	private static final int FAIL = 22;
	protected static final String TYPE = "application/vnd.android.package-archive";
	private static final int NOTIID = Constants.Version.NOTIID;
	private static final String FILENAME = "/ris_tmp.apk";
	NotificationManager manager;
	Notification notifi;
	RemoteViews remoteViews = null;
	Double d_total = 0.0;
	Double d_progress = 0.0;
	DecimalFormat decimalFormat =new DecimalFormat("0");
	String localUrl;
	String remoUrl;
	// 发送通知
	@SuppressWarnings("deprecation")
	public void sendNotification() {
		// 通知内容
		CharSequence tickerText = getResources().
				getString(R.string.checked_new);
		// 图标
		int icon = R.drawable.ic_launcher;
		// 消息产生的时间
		long when = System.currentTimeMillis();
		// 通知管理器
		manager = (NotificationManager) getSystemService
				(NOTIFICATION_SERVICE);
		// 实例化一个通知，传递图标和内容
		notifi = new Notification(icon, tickerText, when);
		// 自定义通知的布局
		RemoteViews contentView = new RemoteViews(this.getPackageName(),
				R.layout.sun_version_notification);
		notifi.contentView = contentView;
		// The bar starts at 0 of 100; progress messages later replace the maximum with the byte
		// total.
		notifi.contentView.setProgressBar(R.id.pgb, 100, 0, false);
		notifi.contentView.setTextViewText(R.id.down_tv, 
					getResources().getString(R.string.down_now));
		notifi.flags = Notification.FLAG_ONGOING_EVENT;
		// 发送一个通知
		manager.notify(NOTIID, notifi);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	public void onCreate() {
		super.onCreate();
		sendNotification();
	}
	public void onDestroy() {
		super.onDestroy();
		if(manager != null)
			manager.cancel(NOTIID);
	}
	@Override
	public void onStart(Intent intent, int startId) {
		
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what ){
			// arg1 is the total byte count, arg2 the bytes written so far, and obj the rounded
			// percentage as an Integer.
			case NOTIID:
				int total=msg.arg1;
				int progress = msg.arg2;
				int percent = (Integer)msg.obj;
				
				if(remoteViews == null)
					remoteViews=notifi.contentView;
				
				remoteViews.setProgressBar(R.id.pgb, total, progress, false);
				
				notifi.contentView.setTextViewText(R.id.down_tv, percent+"%" );

				manager.notify(NOTIID, notifi);
				// Completion is detected by byte count rather than percentage, so the installer
				// opens once the written bytes equal the reported total.
				if(total == progress){
					manager.cancel(NOTIID);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// This MIME type makes the system route the file to the package installer.
					intent.setDataAndType(Uri.fromFile(new File(localUrl)), TYPE);
					startActivity(intent);
					DownService.this.stopSelf();
				}
				break;
			case FAIL:
				manager.cancel(NOTIID);
				ToastUtils.showShort(getApplicationContext(), getResources().getString(R.string.hint_down_error));
				DownService.this.stopSelf();
				break;
			default:break;
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		localUrl = intent.getStringExtra(Constants.Version.LOCALURL);
		// The extra carries a directory, such as the external storage root; appending FILENAME
		// gives the APK path.
		localUrl += FILENAME;
		remoUrl = intent.getStringExtra(Constants.Version.REMOURL);
		new Thread(){
			public void run(){
				try {
					NetDownUtil.ApkDown(remoUrl,localUrl,handler);
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from connecting, reading or writing ends in the FAIL branch,
					// which cancels the notification and stops the service.
					handler.sendEmptyMessage(FAIL);
				}
			}
		}.start();
		// Restarted after a kill with its intent again, never with a null one.
		return START_REDELIVER_INTENT;
	}
}
