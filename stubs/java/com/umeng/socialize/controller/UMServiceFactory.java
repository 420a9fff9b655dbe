package com.umeng.socialize.controller;

/**
 * Stand-in for the UMeng social SDK's UMServiceFactory (4.x shape), written for this app: gives a
 * UMSocialService; the descriptor (e.g. "com.umeng.login", "com.umeng.share") is not used.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
