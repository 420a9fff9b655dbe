package cn.jpush.android.api;

import java.util.HashSet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JPush SDK's JPushInterface, written for this app from its calls: a no-op push
 * service. setAlias answers gotResult(0, alias, empty tags) on the main thread; init,
 * onResume and onPause do nothing.
 */
public class JPushInterface {

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, newAlias, new HashSet<String>());
			}
		});
	}
}
