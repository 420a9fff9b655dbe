/*
 * Converts between Calendar and String using a pattern and the Chinese locale. Each method handles
 * its own empty input instead of throwing.
 */
package com.fenratec.xiangyu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期与字符串互转
 */
public final class DateUtils {

	/**
	 * A null calendar gives "".
	 */
	public static String parseCalendar2String(Calendar calendar, String pattern) {
		if (calendar == null) {
			return "";
		}
		// A new formatter on each call, because SimpleDateFormat keeps mutable state and is not
		// safe to share between threads.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		return format.format(calendar.getTime());
	}

	/**
	 * A blank or unparsable string gives null.
	 */
	public static Calendar parseString2Calendar(String str, String pattern) {
		if (StringUtils.isBlank(str)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		try {
			Calendar calendar = Calendar.getInstance();
			// Parsing is lenient by default, so an out-of-range field rolls over into the next
			// unit instead of throwing.
			calendar.setTime(format.parse(str));
			return calendar;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
