package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.media.UMImage;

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
 * Share hands what setShareContent, setAppWebSite and setShareMedia gave to Android's own share: postShare
 * starts an ACTION_SEND chooser whose text is the content and the link (a picture goes as EXTRA_STREAM) and
 * answers ST_CODE_SUCCESSED; with neither content nor link it answers StatusCode.ST_CODE_UNAVAILABLE.
 * The context is the sharing Activity.
 * Every listener is called on the main thread.
 */
public class UMSocialService {

	private SocializeConfig config = new SocializeConfig();
	private Handler handler = new Handler(Looper.getMainLooper());
	private String shareContent;
	private String appWebSite;
	private UMImage shareMedia;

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

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setAppWebSite(String url) {
		appWebSite = url;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void postShare(final Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				String text = join(shareContent, appWebSite);
				int code = StatusCode.ST_CODE_UNAVAILABLE;
				if (text.length() > 0) {
					Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
					if (shareMedia != null) {
						send.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareMedia.getUrl()));
					}
					context.startActivity(Intent.createChooser(send, platform.name()));
					code = StatusCode.ST_CODE_SUCCESSED;
				}
				listener.onComplete(platform, code);
			}
		});
	}

	/** The non-empty parts, one per line. */
	private static String join(String content, String link) {
		StringBuilder text = new StringBuilder();
		for (String part : new String[] { content, link }) {
			if (part != null && part.length() > 0) {
				text.append(text.length() > 0 ? "\n" : "").append(part);
			}
		}
		return text.toString();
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
