package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the UMeng social SDK's SSO handler type, written for this app from its calls
 * (GiveGoldActivity.onActivityResult). SocializeConfig.getSsoHandler never returns one.
 */
public abstract class UMSsoHandler {

	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
