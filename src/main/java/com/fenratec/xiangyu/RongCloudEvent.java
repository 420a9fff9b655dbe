package com.fenratec.xiangyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import io.rong.app.activity.GaodeLocationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * RongIM event hub: answers the IM's user, group and location requests from DemoContext and
 * GaodeLocationActivity. MyApplication calls init after RongIM.init and DemoContext.init.
 */
public class RongCloudEvent implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider,
		RongIM.LocationProvider {
	private static RongCloudEvent instance;

	private RongCloudEvent() {
		RongIM.setUserInfoProvider(this, true);
		RongIM.setGroupInfoProvider(this, true);
		RongIM.setLocationProvider(this);
	}

	public static void init(Context context) {
		instance = new RongCloudEvent();
	}

	public static RongCloudEvent getInstance() {
		return instance;
	}

	/**
	 * Called once connected. RongIM offers no message or connection-status listeners here, so
	 * there is nothing more to register.
	 */
	public void setOtherListener() {
	}

	@Override
	public UserInfo getUserInfo(String userId) {
		return DemoContext.getInstance().getUserInfoById(userId);
	}

	@Override
	public Group getGroupInfo(String groupId) {
		HashMap<String, Group> groupMap = DemoContext.getInstance().getGroupMap();
		return groupMap != null ? groupMap.get(groupId) : null;
	}

	/**
	 * Opens the map picker; GaodeLocationActivity answers through the stored callback.
	 */
	@Override
	public void onStartLocation(Context context, LocationCallback callback) {
		DemoContext.getInstance().setLastLocationCallback(callback);
		Intent intent = new Intent(context, GaodeLocationActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
