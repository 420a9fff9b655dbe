/*
 * Static helpers: two variants open ShoushiActivity when the shoushi_switch flag stored in
 * LynnApplication's preferences is true and shoushi_pwd is not blank; one tells whether this app's
 * process is outside the foreground; one gives the great-circle distance in metres between two
 * points.
 */
package com.vellanex.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;

import com.vellanex.application.LynnApplication;
import com.vellanex.application.ShoushiActivity;

public final class FunctionUtils {

	/**
	 * Same check as the one-argument form, plus back must be true; with back false the activity is
	 * never started.
	 */
	public static void shoushi(Context context, boolean back) {
		String shou_pwd = LynnApplication.preferenceUtils.getString("shoushi_pwd");
		boolean switchs = LynnApplication.preferenceUtils.getBoolean("shoushi_switch");
		if (switchs && StringUtils.isNotBlank(shou_pwd) && back) {
			Intent intent = new Intent(context, ShoushiActivity.class);
			context.startActivity(intent);
		}
	}

	public static void shoushi(Context context){
		String shou_pwd = LynnApplication.preferenceUtils.getString("shoushi_pwd");
		boolean switchs = LynnApplication.preferenceUtils.getBoolean("shoushi_switch");
		if (switchs && StringUtils.isNotBlank(shou_pwd)) {
			Intent intent = new Intent(context, ShoushiActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Finds the process whose name equals the package name and returns true for any importance
	 * other than FOREGROUND; if no such process is listed, it returns false.
	 */
	@SuppressWarnings("static-access")
	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(context.ACTIVITY_SERVICE);
		for (RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/*
	 * 计算距离
	 * */
	public static long getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
		// Haversine formula with an equatorial radius in kilometres, rounded to whole metres;
		// longitude comes first in the arguments. Example: lon 0, lat 0 to lon 1, lat 0 gives s =
		// 0.0174533 rad, times 6378.138 = 111.3195 km, so 111319 is returned.
		double EARTH_RADIUS = 6378.138;
		double latDiff = Math.PI * latitude1 / 180.0 - Math.PI * latitude2 / 180.0;
		double lonDiff = Math.PI * longitude1 / 180.0 - Math.PI * longitude2 / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2) + Math
				.cos(Math.PI * latitude1 / 180.0)
				* Math.cos(Math.PI * latitude2 / 180.0)
				* Math.pow(Math.sin(lonDiff / 2), 2)));
		s = Math.round(s * EARTH_RADIUS * 1000);
		return ((long) s);
	}

}
