package com.umeng.socialize.controller.listener;

import java.util.Map;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the UMeng social SDK's listener holder (4.x shape, trimmed to what this stand-in
 * calls). UMSocialService calls them on the main thread.
 */
public class SocializeListeners {

	/** Sign-in result: onComplete with Bundle "uid" = openid, or onCancel. */
	public interface UMAuthListener {
		void onComplete(Bundle value, SHARE_MEDIA platform);

		void onCancel(SHARE_MEDIA platform);
	}

	/** Profile result: status 200 with the profile map, else ST_CODE_UNAVAILABLE and null. */
	public interface UMDataListener {
		void onComplete(int status, Map<String, Object> info);
	}

	/** Share result: eCode 200 on success, ST_CODE_UNAVAILABLE when there is nothing to share. */
	public interface SnsPostListener {
		void onComplete(SHARE_MEDIA platform, int eCode);
	}
}
