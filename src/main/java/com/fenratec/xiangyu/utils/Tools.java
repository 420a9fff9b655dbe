/*
 * Reports whether external storage is currently mounted for reading and writing.
 */
package com.fenratec.xiangyu.utils;

import android.os.Environment;

/**
 * 设备检查
 */
public final class Tools {

	/**
	 * 是否有SD卡
	 */
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
