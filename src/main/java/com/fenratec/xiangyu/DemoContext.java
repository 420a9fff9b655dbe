package com.fenratec.xiangyu;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

import io.rong.app.database.DBManager;
import io.rong.app.database.UserInfos;
import io.rong.app.database.UserInfosDao;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Process-wide IM cache: chat users in the local UserInfos table, the member's groups, and the
 * location request waiting for GaodeLocationActivity. MyApplication calls init.
 */
public class DemoContext {
	private static DemoContext instance;

	private UserInfosDao userInfosDao;
	private HashMap<String, Group> groupMap;
	private RongIM.LocationProvider.LocationCallback lastLocationCallback;

	private DemoContext(Context context) {
		userInfosDao = DBManager.getInstance(context).getDaoSession().getUserInfosDao();
	}

	public static void init(Context context) {
		instance = new DemoContext(context);
	}

	/**
	 * null until init has run.
	 */
	public static DemoContext getInstance() {
		return instance;
	}

	public boolean hasUserId(String userId) {
		return userInfosDao.load(userId) != null;
	}

	/**
	 * Rewrites the stored user; status "1" for others, "0" for the member's own entry and
	 * someone about to be chatted with.
	 */
	public void updateUserInfos(String userId, String name, String portraitUrl, String status) {
		userInfosDao.insertOrReplace(new UserInfos(userId, name, portraitUrl, status));
	}

	public void insertOrReplaceUserInfo(UserInfo info, String status) {
		Uri portrait = info.getPortraitUri();
		userInfosDao.insertOrReplace(new UserInfos(info.getUserId(), info.getName(),
				portrait != null ? portrait.toString() : null, status));
	}

	/**
	 * The stored user as a RongIM UserInfo, or null if unknown.
	 */
	public UserInfo getUserInfoById(String userId) {
		UserInfos user = userInfosDao.load(userId);
		if (user == null) {
			return null;
		}
		String portrait = user.getPortrait();
		return new UserInfo(user.getUserid(), user.getUsername(),
				portrait != null ? Uri.parse(portrait) : null);
	}

	/**
	 * Keyed by group id as a String; each call replaces the whole map.
	 */
	public void setGroupMap(HashMap<String, Group> groupMap) {
		this.groupMap = groupMap;
	}

	public HashMap<String, Group> getGroupMap() {
		return groupMap;
	}

	public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
		return lastLocationCallback;
	}

	public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback lastLocationCallback) {
		this.lastLocationCallback = lastLocationCallback;
	}
}
