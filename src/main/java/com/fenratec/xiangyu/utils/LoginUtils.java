/*
 * Signs a user in through the UMeng social service and turns the result into a Member. oauth first
 * asks the platform to authorise. Its listener reads the openid from the returned bundle and, if a
 * profile is wanted, makes a second request whose listener fills in nickname, avatar and sex
 * before the caller's callback runs. newMember decides which openid field receives the id. Both
 * requests go through the one controller built in the constructor, bound to the activity given
 * there, which also hosts the toasts.
 */
package com.fenratec.xiangyu.utils;

import android.app.Activity;
import android.os.Bundle;

import com.fenratec.xiangyu.entity.Member;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.vellanex.view.utils.ToastUtils;

import java.util.Map;

/**
 * 第三方登录 (QQ, 微信) through the UMeng social service.
 */
public class LoginUtils {
	private Activity activity;
	private UMSocialService mController;

	public LoginUtils(Activity activity) {
		this.activity = activity;
		// The descriptor string picks the UMeng service instance, so login uses its own, separate
		// from the one the share helper asks for.
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
	}

	/**
	 * Authorises on the platform; with getInfo the profile is fetched too. The callback gets the
	 * member only on success; a cancelled sign-in or a missing profile shows a toast.
	 */
	public void oauth(final boolean getInfo, final SHARE_MEDIA platform, final LoginCallback callback) {
		mController.doOauthVerify(activity, platform, new UMAuthListener() {
			@Override
			public void onComplete(Bundle value, SHARE_MEDIA media) {
				// The platform's user id under the key "uid" becomes the openid for either
				// platform.
				final String openid = value.getString("uid");
				if (!getInfo) {
					// Without getInfo the member carries only the openid; nickname, avatar and sex
					// stay unset.
					callback.onComplete(newMember(platform, openid));
					return;
				}
				mController.getPlatformInfo(activity, platform, new UMDataListener() {
					@Override
					public void onComplete(int status, Map<String, Object> info) {
						// A failed status or a null map ends here with a toast, and the callback
						// is not called.
						if (status != StatusCode.ST_CODE_SUCCESSED || info == null) {
							ToastUtils.showShort(activity, "获取用户信息失败");
							return;
						}
						Member member = newMember(platform, openid);
						member.setNickname((String) info.get("nickname"));
						member.setAvatar((String) info.get("avatar"));
						// The sex value must arrive as an Integer or null, otherwise this cast
						// throws ClassCastException.
						member.setSex((Integer) info.get("sex"));
						callback.onComplete(member);
					}
				});
			}

			@Override
			public void onCancel(SHARE_MEDIA media) {
				ToastUtils.showShort(activity, "授权取消");
			}
		});
	}

	private static Member newMember(SHARE_MEDIA platform, String openid) {
		Member member = new Member();
		// Any platform other than QQ is stored as a 微信 openid.
		if (platform == SHARE_MEDIA.QQ) {
			member.setQqOpenid(openid);
		} else {
			member.setWeixinOpenid(openid);
		}
		return member;
	}
}
