/*
 * Static helpers that treat null, empty and whitespace-only strings alike as blank.
 */
package com.vellanex.utils;

/**
 * 字符串判空
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * null、空串或只有空白时为 true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}
}
