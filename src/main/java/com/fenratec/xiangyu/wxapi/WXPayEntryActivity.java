/*
 * Receives results from the WeChat SDK. initView creates the API object and passes it the
 * launching intent, and onNewIntent passes later intents, so both reach onResp. For a response of
 * type 5 it shows the inherited progress dialog and fetches the current member again. When the
 * reply code is 1 it stores the returned data under the "member" preference key. onEnd dismisses
 * the dialog and then closes the activity.
 */
package com.fenratec.xiangyu.wxapi;

import android.content.Intent;
import android.util.Log;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.response.GetMemberByIdResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.application.BaseFragmentActivity;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest result.
		setIntent(intent);
		// api is already set here, because initView runs from onCreate before any new intent can
		// arrive.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// Responses of other types are only logged and leave the activity open.
		if (resp.getType() == 5) {
			progressDialog.show();
			HttpUtils.getMemberById(FunctionUtils.getMemberId(),
					new Callback() {

						@Override
						public <T extends JobnewResponse> void onSuccess(
								T response) {
							// A reply code other than 1 leaves the stored "member" value
							// unchanged.
							if (response.getCode() == 1) {
								MyApplication.preferenceUtils
										.set("member",
												((GetMemberByIdResponse) response)
														.getData());
							}
						}

						@Override
						public <T extends JobnewResponse> void onFailure(
								T response) {
						}

						@Override
						public void onEnd() {
							progressDialog.dismiss();
							finish();
						}
					});
		}
	}

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	protected int layout() {
		return R.layout.pay_result;
	}

	@Override
	protected void initView() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void bindEvent() {
		
	}
}
