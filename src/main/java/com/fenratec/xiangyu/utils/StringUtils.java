package com.fenratec.xiangyu.utils;

/**
 * 字符串判空: null, "" and whitespace-only strings count as blank.
 */
public final class StringUtils {

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}
}
