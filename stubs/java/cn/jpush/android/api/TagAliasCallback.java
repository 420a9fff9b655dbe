package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's alias/tag result callback, written for this app from its calls
 * (MainActivity). JPushInterface calls it on the main thread.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
