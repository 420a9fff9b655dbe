/*
 * Keeps a chosen activity in front whenever the screen turns on or off. onStartCommand reads the
 * activity class from the LOCK_ACTIVITY extra, builds a launch intent and registers two broadcast
 * receivers; each receiver disables the system keyguard and starts that intent. onDestroy
 * unregisters both receivers and starts the service again with the same class.
 */
package com.vellanex.lock.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/*
 * 监听开屏锁屏广播，锁屏时启动自己Activity
 */
public class LockService extends Service {
	private Intent lockIntent = null;
	private Class<?> lockCls = null;
	private KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The caller must put a Class object under LOCK_ACTIVITY; both the launch intent and the
		// restart in onDestroy depend on it.
		lockCls = (Class<?>) intent.getSerializableExtra(Constants.Intent.LOCK_ACTIVITY);
		lockIntent = new Intent(this, lockCls);
		// NEW_TASK is needed because the activity is started from a service context rather than
		// from an activity.
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		// Screen on and off broadcasts reach only receivers registered in code, so registration
		// has to happen while the service runs.
		registerReceiver(screenOnReceiver, screenOnFilter);
		IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, screenOffFilter);
		// Restarted after a kill with its intent again, never with a null one.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOnReceiver);
		unregisterReceiver(screenOffReceiver);
		// Passing lockCls back as an extra lets the restarted service rebuild the same launch
		// intent.
		Intent intent = new Intent(this, LockService.class);
		intent.putExtra(Constants.Intent.LOCK_ACTIVITY, lockCls);
		startService(intent);
	}

	private BroadcastReceiver screenOnReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context arg, Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
				keyguardManager = (KeyguardManager)arg.getSystemService(Context.KEYGUARD_SERVICE);
				keyguardLock =  keyguardManager.newKeyguardLock("lock");
				keyguardLock.disableKeyguard();
				startActivity(lockIntent);
			}
		}
	};

	private BroadcastReceiver screenOffReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context arg, Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)||intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
				keyguardManager = (KeyguardManager)arg.getSystemService(Context.KEYGUARD_SERVICE);
				keyguardLock =  keyguardManager.newKeyguardLock("lock");
				keyguardLock.disableKeyguard();
				startActivity(lockIntent);
			}
		}
	};
}
