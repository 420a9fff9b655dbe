package io.rong.imkit;

import java.util.HashMap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.database.ConversationDatabase;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * Stand-in for the RongCloud SDK's RongIM, written for this app from its calls: a local IM with no
 * server. init starts a fresh local store (conversations and messages in RongIMClient, drafts in
 * ConversationDatabase); getInstance creates one lazily without init. connect answers on the main
 * thread: a blank token calls onTokenIncorrect, any other calls onSuccess(token).
 * startPrivateChat/startGroupChat record the conversation and open
 * rong://<package>/conversation/<type>?targetId=..&title=.. with ACTION_VIEW.
 * User and group names come from refreshUserInfoCache and the providers the app sets.
 */
public class RongIM {

	private static RongIM instance;
	private static UserInfoProvider userInfoProvider;
	private static boolean cacheUserInfo;
	private static GroupInfoProvider groupInfoProvider;
	private static boolean cacheGroupInfo;
	private static LocationProvider locationProvider;

	private final RongIMClient client = new RongIMClient();
	private final HashMap<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
	private final HashMap<String, Group> groupInfoCache = new HashMap<String, Group>();

	public static synchronized void init(Context context) {
		instance = new RongIM();
		ConversationDatabase.reset();
	}

	public static synchronized RongIM getInstance() {
		if (instance == null) {
			instance = new RongIM();
		}
		return instance;
	}

	public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
		getInstance();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (token == null || token.trim().length() == 0) {
					callback.onTokenIncorrect();
				} else {
					callback.onSuccess(token);
				}
			}
		});
	}

	/** 本地 IM 没有连接可断开 */
	public void disconnect() {
	}

	public RongIMClient getRongIMClient() {
		return client;
	}

	public void refreshUserInfoCache(UserInfo userInfo) {
		userInfoCache.put(userInfo.getUserId(), userInfo);
	}

	public void startPrivateChat(Context context, String targetId, String title) {
		startConversation(context, ConversationType.PRIVATE, targetId, title);
	}

	public void startGroupChat(Context context, String groupId, String title) {
		startConversation(context, ConversationType.GROUP, groupId, title);
	}

	public void startConversation(Context context, ConversationType type, String targetId, String title) {
		client.openConversation(type, targetId, title);
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath(type.getName())
				.appendQueryParameter("targetId", targetId)
				.appendQueryParameter("title", title).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The cached user, else the provider's answer (kept when the provider was set with cache on); null if unknown. */
	public UserInfo getUserInfo(String userId) {
		UserInfo info = userInfoCache.get(userId);
		if (info == null && userInfoProvider != null) {
			info = userInfoProvider.getUserInfo(userId);
			if (info != null && cacheUserInfo) {
				userInfoCache.put(userId, info);
			}
		}
		return info;
	}

	/** The cached group, else the provider's answer (kept when the provider was set with cache on); null if unknown. */
	public Group getGroupInfo(String groupId) {
		Group group = groupInfoCache.get(groupId);
		if (group == null && groupInfoProvider != null) {
			group = groupInfoProvider.getGroupInfo(groupId);
			if (group != null && cacheGroupInfo) {
				groupInfoCache.put(groupId, group);
			}
		}
		return group;
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		userInfoProvider = provider;
		cacheUserInfo = isCacheUserInfo;
	}

	public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
		groupInfoProvider = provider;
		cacheGroupInfo = isCacheGroupInfo;
	}

	public static void setLocationProvider(LocationProvider provider) {
		locationProvider = provider;
	}

	public static LocationProvider getLocationProvider() {
		return locationProvider;
	}

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface GroupInfoProvider {
		Group getGroupInfo(String groupId);
	}

	/** The conversation screen's location button calls onStartLocation; the app answers through the callback. */
	public interface LocationProvider {
		void onStartLocation(Context context, LocationCallback callback);

		interface LocationCallback {
			void onSuccess(LocationMessage message);

			void onFailure(String message);
		}
	}
}
