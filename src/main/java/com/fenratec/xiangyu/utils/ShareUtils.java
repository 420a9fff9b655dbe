/*
 * Builds the share menu for a piece of content and posts to the chosen platform through the UMeng
 * social service. initShareText loads the text, link and optional image into the controller, then
 * makes one ShareText per label whose click calls share with the platform at the same index.
 * PLATFORMS, ICONS and COLORS are parallel arrays read by that index, so they must keep the same
 * length and order. share posts whatever content the controller holds at tap time, so a later
 * initShareText call changes what earlier entries share.
 */
package com.fenratec.xiangyu.utils;

import android.app.Activity;

import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.ShareText;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享 to QQ, 微信, 朋友圈 and 微博 through the UMeng social service.
 */
public class ShareUtils {
	/**
	 * Index i here, in ICONS and in COLORS describes the same menu entry.
	 */
	private static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
			SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA };
	private static final int[] ICONS = { R.string.font_qq, R.string.font_weixin,
			R.string.font_friend_circle, R.string.font_weibo };
	private static final int[] COLORS = { R.color.font_blue, R.color.btn_green_border,
			R.color.btn_green_border, R.color.auth_red };

	public UMSocialService mController;
	private Activity activity;

	public ShareUtils(Activity activity) {
		this.activity = activity;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	/**
	 * Hands the text, the link and the picture (if any) to the share service, and gives one entry per
	 * label, in the order QQ, 微信, 朋友圈, 微博; a tap shares to that platform.
	 */
	public List<ShareText> initShareText(String content, String shareUrl, String imageUrl,
			String[] labels) {
		mController.setShareContent(content);
		mController.setAppWebSite(shareUrl);
		// With a null imageUrl, any media set earlier on this controller stays in place.
		if (imageUrl != null) {
			mController.setShareMedia(new UMImage(activity, imageUrl));
		}
		List<ShareText> list = new ArrayList<ShareText>();
		// Stops at the shorter of labels and PLATFORMS: three labels give only the QQ, 微信 and 朋友圈
		// entries, and six labels still give four.
		for (int i = 0; i < labels.length && i < PLATFORMS.length; i++) {
			// Copied into a final local so each anonymous listener captures its own platform.
			final SHARE_MEDIA platform = PLATFORMS[i];
			ShareText text = new ShareText();
			text.icon = ICONS[i];
			text.color = COLORS[i];
			text.text = labels[i];
			text.listener = new ShareText.OnShareClickListener() {
				@Override
				public void onClick() {
					share(platform);
				}
			};
			list.add(text);
		}
		return list;
	}

	private void share(SHARE_MEDIA platform) {
		mController.postShare(activity, platform, new SnsPostListener() {
			@Override
			public void onComplete(SHARE_MEDIA media, int eCode) {
				// Any code other than success, a user cancel included, shows the unavailable
				// toast.
				if (eCode == StatusCode.ST_CODE_SUCCESSED) {
					ToastUtils.showShort(activity, "分享成功");
				} else {
					ToastUtils.showShort(activity, "分享不可用");
				}
			}
		});
	}
}
