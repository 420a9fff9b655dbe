/*
 * Application that creates the preference helper and the list of live activities in onCreate. Both
 * are static fields, so the base activities and other classes reach them from there.
 */
package com.vellanex.application;

import android.app.Activity;
import android.app.Application;

import com.vellanex.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class LynnApplication extends Application {
	public static SharedPreferenceUtils preferenceUtils;
	public static List<Activity> activityList;

	@Override
	public void onCreate() {
		super.onCreate();
		preferenceUtils = new SharedPreferenceUtils(this);
		activityList = new ArrayList<Activity>();
	}

	/**
	 * Only calls finish on each entry. The entries are removed later by the base activities'
	 * onDestroy, not here.
	 */
	public static void finishAllActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
	}
}
