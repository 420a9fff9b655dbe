package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

/**
 * Stand-in for the UMeng social SDK's UMSocialService (4.x shape, trimmed), written for this app's
 * sign-in and share. No platform is reachable; instead:
 *
 * Sign-in hands back the account that a system property names, one per platform:
 *   umeng.account.qq      e.g. "openid|nickname|avatarUrl|sex"
 *   umeng.account.weixin  (same form; the property name is "umeng.account." + lower-case SHARE_MEDIA)
 * sex is 1 (male) or 2 (female). Without the property (or with a blank openid) the sign-in is cancelled.
 * - doOauthVerify: onComplete(Bundle "uid" = openid, platform), else onCancel(platform).
 * - getPlatformInfo: onComplete(200, map "openid", "nickname", "avatar" (Strings), "sex" (Integer,
 *   absent if not a number)), else onComplete(StatusCode.ST_CODE_UNAVAILABLE, null).
 * Share is unavailable: postShare answers onComplete(platform, StatusCode.ST_CODE_UNAVAILABLE).
 * Every listener is called on the main thread.
 */
public class UMSocialService {

	private SocializeConfig config = new SocializeConfig();
	private Handler handler = new Handler(Looper.getMainLooper());

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
		final String[] account = account(platform);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (account == null) {
					listener.onCancel(platform);
				} else {
					Bundle value = new Bundle();
					value.putString("uid", account[0]);
					listener.onComplete(value, platform);
				}
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, final UMDataListener listener) {
		final String[] account = account(platform);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (account == null) {
					listener.onComplete(StatusCode.ST_CODE_UNAVAILABLE, null);
					return;
				}
				Map<String, Object> info = new HashMap<String, Object>();
				info.put("openid", account[0]);
				info.put("nickname", account[1]);
				info.put("avatar", account[2]);
				try {
					info.put("sex", Integer.valueOf(account[3].trim()));
				} catch (NumberFormatException e) {
					// 性别不是数字时不给
				}
				listener.onComplete(StatusCode.ST_CODE_SUCCESSED, info);
			}
		});
	}

	public void postShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, StatusCode.ST_CODE_UNAVAILABLE);
			}
		});
	}

	/** openid, nickname, avatarUrl, sex from the platform's property; null when there is none. */
	private static String[] account(SHARE_MEDIA platform) {
		String value = System.getProperty("umeng.account." + platform.name().toLowerCase(Locale.US));
		if (value == null) {
			return null;
		}
		String[] parts = value.split("\\|", -1);
		String[] account = new String[] { "", "", "", "" };
		for (int i = 0; i < account.length && i < parts.length; i++) {
			account[i] = parts[i];
		}
		if (account[0].trim().length() == 0) {
			return null;
		}
		return account;
	}
}
