package com.vellanex.view.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home 键监听：接收 ACTION_CLOSE_SYSTEM_DIALOGS，reason 为 homekey 时为按下，recentapps 时为长按
 */
public class HomeListener {

	private static final String REASON = "reason";
	private static final String REASON_HOME_KEY = "homekey";
	private static final String REASON_RECENT_APPS = "recentapps";

	private Context context;
	private OnHomePressedListener listener;
	private BroadcastReceiver receiver;

	public HomeListener(Context context) {
		this.context = context;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		this.listener = listener;
	}

	public void startWatch() {
		if (receiver != null) {
			return;
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String reason = intent.getStringExtra(REASON);
				if (listener == null || reason == null) {
					return;
				}
				if (REASON_HOME_KEY.equals(reason)) {
					listener.onHomePressed();
				} else if (REASON_RECENT_APPS.equals(reason)) {
					listener.onHomeLongPressed();
				}
			}
		};
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	/**
	 * 未开始监听时调用也安全
	 */
	public void stopWatch() {
		if (receiver == null) {
			return;
		}
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		receiver = null;
	}

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}
}
