package cn.jpush.android.api;

import java.util.HashSet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JPush SDK's JPushInterface, written for this app from its calls: a no-op push
 * service. setAlias records the alias and answers gotResult(0, alias, empty tags) on the main
 * thread; init, setDebugMode, onResume and onPause do nothing. getAlias reads the recorded alias
 * (for tests).
 */
public class JPushInterface {

	private static volatile String alias;

	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		alias = newAlias;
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

	public static String getAlias() {
		return alias;
	}
}
