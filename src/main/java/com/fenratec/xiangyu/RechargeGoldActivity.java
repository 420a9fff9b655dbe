/*
 * Sells gold through the VIP recharge screen. It swaps in gold amounts and prices, labels options
 * as gold counts and places a gold trade in place of a VIP order. The payment chain stays in the
 * parent.
 */
package com.fenratec.xiangyu;

import com.fenratec.xiangyu.response.AddGoldTradeResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;

/**
 * 充值金币：选金币数，下单（addGoldTrade），取微信支付参数（weixin_notify），调起微信支付；
 * 支付结果由 wxapi.WXPayEntryActivity 接收并刷新会员信息（金币余额）
 */
public class RechargeGoldActivity extends RechargeVipActivity {

	{
		// Instance initializers run after the parent's field initializers, so these arrays replace
		// the VIP options before initView builds the buttons.
		counts = new int[] { 100, 500, 1000, 5000 };
		prices = new double[] { 10, 50, 100, 500 };
	}

	@Override
	protected String title() {
		return "充值金币";
	}

	@Override
	protected String label(int index) {
		return counts[index] + "金币";
	}

	@Override
	protected String productName(int index) {
		return label(index);
	}

	@Override
	protected Long orderId(JobnewResponse response) {
		return ((AddGoldTradeResponse) response).getData().getId();
	}

	@Override
	protected void order(int index) {
		progressDialog.show();
		HttpUtils.addGoldTrade(getMemberId(), counts[index], prices[index], PAY_TYPE_WEIXIN, orderCallback(index));
	}
}
