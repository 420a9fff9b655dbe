package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory, written for this app from its calls. The IWXAPI it
 * makes is a billing stand-in that answers unpaid: WeChat is never installed, registerApp and
 * sendReq return false and pay nothing.
 * handleIntent returns false and calls nothing, except for a test hook: an intent with int extra
 * "_wxapi_command_type" = 5 calls handler.onResp(PayResp) at once, errCode taken from int extra
 * "_wxapi_baseresp_errcode" (default -2, user cancel), and returns true. The app then only refetches
 * the member from its server, which alone decides what was paid.
 */
public class WXAPIFactory {

	public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || handler == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != 5) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
