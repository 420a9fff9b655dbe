package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseReq, written for this app from its calls: the type that
 * IWXAPI.sendReq and IWXAPIEventHandler.onReq take. This billing stand-in never sends one.
 */
public abstract class BaseReq {
}
