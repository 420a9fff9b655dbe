package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the UMeng social SDK's UMImage, written for this app's share: the picture's address that
 * UMSocialService.postShare hands on.
 */
public class UMImage {

	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
