package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's PayResp: a pay result (type 5). Only the test hook of
 * WXAPIFactory's IWXAPI.handleIntent builds one; the member stays unpaid because the server decides.
 */
public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return 5;
	}
}
