/*
 * Sells VIP months through WeChat Pay in three chained steps. order posts a trade order;
 * orderCallback takes the new order id and calls weixinNotify for the payment parameters; pay
 * hands those to the WeChat app. Options come from the parallel counts and prices arrays, one
 * radio button per index, and subclasses override title, label, productName, orderId and order to
 * sell something else. One progress dialog spans both requests.
 */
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
 * 支付结果由 wxapi.WXPayEntryActivity 接收并刷新会员信息。RechargeGoldActivity 只换掉选项和下单
 */
public class RechargeVipActivity extends MyBaseActivity {

	/** 可选的月数（充值金币时为金币数）和价格（元） */
	protected int[] counts = { 1, 3, 6, 12 };
	protected double[] prices = { 30, 80, 150, 280 };
	/** 交易类型 1 VIP */
	private static final int TRADE_TYPE_VIP = 1;
	/** 支付方式 1 微信 */
	protected static final int PAY_TYPE_WEIXIN = 1;

	private RadioGroup radioGroup;
	private Button btnPay;

	@Override
	protected int layout() {
		return R.layout.activity_recharge;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle(title());
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		btnPay = (Button) findViewById(R.id.btn_pay);
		// counts and prices are read with the same index, so both arrays must be the same length.
		for (int i = 0; i < counts.length; i++) {
			RadioButton rb = new RadioButton(this);
			// id = 下标 + 1
			rb.setId(i + 1);
			rb.setText(label(i) + "  ￥" + prices[i]);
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
			order(radioGroup.getCheckedRadioButtonId() - 1);
		}
	}

	protected String title() {
		return "开通VIP";
	}

	protected String label(int index) {
		return counts[index] + "个月";
	}

	protected String productName(int index) {
		return "VIP会员" + label(index);
	}

	protected Long orderId(JobnewResponse response) {
		return ((AddTradeOrderResponse) response).getData().getId();
	}

	/**
	 * 下单
	 */
	protected void order(int index) {
		TradeOrder order = new TradeOrder();
		order.setMemberId(getMemberId());
		order.setMonth(counts[index]);
		order.setPrice(prices[index]);
		order.setPayType(PAY_TYPE_WEIXIN);
		order.setTradeType(TRADE_TYPE_VIP);
		progressDialog.show();
		HttpUtils.addTradeOrder(order, orderCallback(index));
	}

	/**
	 * 下单成功后取支付参数
	 */
	protected Callback orderCallback(final int index) {
		return new Callback() {
			// Set when the order succeeded, so onEnd leaves the dialog open for the weixinNotify
			// request, whose own onEnd dismisses it.
			private boolean next = false;

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == 1) {
					next = true;
					// The order id goes out as a string, with the option's price and a product
					// name such as VIP会员3个月.
					weixinNotify(String.valueOf(orderId(response)), prices[index], productName(index));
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
		};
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
		// The app id comes from the server's payment parameters and is registered before it is
		// used.
		IWXAPI api = WXAPIFactory.createWXAPI(this, param.getAppid());
		api.registerApp(param.getAppid());
		// Without the WeChat app no request is sent; only a message appears.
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
		// false means the WeChat app was not opened; the payment result itself does not come back
		// here.
		if (!api.sendReq(req)) {
			ToastUtils.showShort(this, "无法调起微信支付！");
		}
	}

}
