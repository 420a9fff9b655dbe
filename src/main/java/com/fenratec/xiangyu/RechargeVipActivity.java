package com.fenratec.xiangyu;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenratec.xiangyu.bean.PayParam;
import com.fenratec.xiangyu.entity.TradeOrder;
import com.fenratec.xiangyu.response.AddTradeOrderResponse;
import com.fenratec.xiangyu.response.WeixinNotifyResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.utils.ToastUtils;

/**
 * 开通/续费VIP：选月数，下单（addTradeOrder），取微信支付参数（weixin_notify），调起微信支付；
 * 支付结果由 wxapi.WXPayEntryActivity 接收并刷新会员信息
 */
public class RechargeVipActivity extends MyBaseActivity {

	/** 可选的月数和价格（元） */
	private static final int[] MONTHS = { 1, 3, 6, 12 };
	private static final double[] PRICES = { 30, 80, 150, 280 };
	/** 交易类型 1 VIP */
	private static final int TRADE_TYPE_VIP = 1;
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
		setTitle("开通VIP");
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		btnPay = (Button) findViewById(R.id.btn_pay);
		for (int i = 0; i < MONTHS.length; i++) {
			RadioButton rb = new RadioButton(this);
			// id = 下标 + 1
			rb.setId(i + 1);
			rb.setText(MONTHS[i] + "个月  ￥" + PRICES[i]);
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
			addTradeOrder(radioGroup.getCheckedRadioButtonId() - 1);
		}
	}

	/**
	 * 下单
	 */
	private void addTradeOrder(final int index) {
		TradeOrder order = new TradeOrder();
		order.setMemberId(getMemberId());
		order.setMonth(MONTHS[index]);
		order.setPrice(PRICES[index]);
		order.setPayType(PAY_TYPE_WEIXIN);
		order.setTradeType(TRADE_TYPE_VIP);
		progressDialog.show();
		HttpUtils.addTradeOrder(order, new Callback() {
			private boolean next = false;

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == 1) {
					TradeOrder data = ((AddTradeOrderResponse) response).getData();
					next = true;
					weixinNotify(String.valueOf(data.getId()), PRICES[index], "VIP会员" + MONTHS[index] + "个月");
				} else {
					ToastUtils.showShort(RechargeVipActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(RechargeVipActivity.this, response.getMessage());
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
	private void weixinNotify(String orderId, double price, String productName) {
		HttpUtils.weixin_notify(orderId, price, productName, getMemberId(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == 1) {
					pay(((WeixinNotifyResponse) response).getData());
				} else {
					ToastUtils.showShort(RechargeVipActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(RechargeVipActivity.this, response.getMessage());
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
