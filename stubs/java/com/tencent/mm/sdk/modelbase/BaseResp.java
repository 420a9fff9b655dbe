package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseResp, written for this app from its calls (WXPayEntryActivity):
 * errCode and getType(); type 5 is a pay result.
 */
public abstract class BaseResp {

	public int errCode;

	public abstract int getType();
}
