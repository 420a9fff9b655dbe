package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the UMeng social SDK's SocializeConfig, written for this app from its calls
 * (GiveGoldActivity): the stand-in registers no listeners and no SSO handlers.
 */
public class SocializeConfig {

	public void cleanListeners() {
	}

	/** No SSO handler is registered, so always null (the app null-checks it). */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
