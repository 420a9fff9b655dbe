package com.fenratec.xiangyu;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenratec.xiangyu.bean.PayParam;
import com.fenratec.xiangyu.entity.GoldTrade;
import com.fenratec.xiangyu.response.AddGoldTradeResponse;
import com.fenratec.xiangyu.response.WeixinNotifyResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.utils.ToastUtils;

/**
 * 充值金币：选金币数，下单（addGoldTrade），取微信支付参数（weixin_notify），调起微信支付；
 * 支付结果由 wxapi.WXPayEntryActivity 接收并刷新会员信息（金币余额）
 */
public class RechargeGoldActivity extends MyBaseActivity {

	/** 可选的金币数和价格（元） */
	private static final int[] NUMS = { 100, 500, 1000, 5000 };
	private static final double[] PAYS = { 10, 50, 100, 500 };
	/** 支付方式 1 微信 */
	private static final int PAY_TYPE_WEIXIN = 1;

	private RadioGroup radioGroup;
	private Button btnPay;

	@Override
	protected int layout() {
		return R.layout.activity_recharge;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("充值金币");
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		btnPay = (Button) findViewById(R.id.btn_pay);
		for (int i = 0; i < NUMS.length; i++) {
			RadioButton rb = new RadioButton(this);
			// id = 下标 + 1
			rb.setId(i + 1);
			rb.setText(NUMS[i] + "金币  ￥" + PAYS[i]);
			radioGroup.addView(rb);
		}
		radioGroup.check(1);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		btnPay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_pay) {
			addGoldTrade(radioGroup.getCheckedRadioButtonId() - 1);
		}
	}

	/**
	 * 下单
	 */
	private void addGoldTrade(final int index) {
		progressDialog.show();
		HttpUtils.addGoldTrade(getMemberId(), NUMS[index], PAYS[index], PAY_TYPE_WEIXIN, new Callback() {
			private boolean next = false;

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == 1) {
					GoldTrade data = ((AddGoldTradeResponse) response).getData();
					next = true;
					weixinNotify(String.valueOf(data.getId()), PAYS[index], NUMS[index] + "金币");
				} else {
					ToastUtils.showShort(RechargeGoldActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(RechargeGoldActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				if (!next) {
					progressDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 取微信支付参数并调起支付
	 */
	private void weixinNotify(String orderId, double pay, String productName) {
		HttpUtils.weixin_notify(orderId, pay, productName, getMemberId(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == 1) {
					pay(((WeixinNotifyResponse) response).getData());
				} else {
					ToastUtils.showShort(RechargeGoldActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(RechargeGoldActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 微信支付
	 */
	private void pay(PayParam param) {
		IWXAPI api = WXAPIFactory.createWXAPI(this, param.getAppid());
		api.registerApp(param.getAppid());
		if (!api.isWXAppInstalled()) {
			ToastUtils.showShort(this, "请先安装微信客户端！");
			return;
		}
		PayReq req = new PayReq();
		req.appId = param.getAppid();
		req.partnerId = param.getPartnerid();
		req.prepayId = param.getPrepayid();
		req.nonceStr = param.getNoncestr();
		req.timeStamp = param.getTimestamp();
		req.packageValue = param.getPackageValue();
		req.sign = param.getSign();
		if (!api.sendReq(req)) {
			ToastUtils.showShort(this, "无法调起微信支付！");
		}
	}

}
