package com.fenratec.xiangyu.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public final class CacheManager {

	/**
	 * Deletes everything inside the app's external cache dir, keeping the dir itself.
	 */
	public static void cleanExternalCache(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir != null && dir.exists()) {
			deleteChildren(dir);
		}
	}

	private static void deleteChildren(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteChildren(file);
			}
			file.delete();
		}
	}
}
