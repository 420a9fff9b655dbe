/*
 * Carries the order id, price, product name and user id, sent by POST to the common weixinNotify
 * endpoint. The reply is read as WeixinNotifyResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.WeixinNotifyResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 微信支付参数
 */
public class WeixinNotifyRequest extends JobnewRequest<WeixinNotifyResponse> {

	private String orderId;

	/**
	 * The getters and setters keep the underscores, so the bean property names are order_price and
	 * product_name. Renaming the methods changes those names.
	 */
	private Double order_price;

	private String product_name;

	private Long userId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/common/weixinNotify";
	}

	@Override
	public Class<WeixinNotifyResponse> getResponseClass() {
		return WeixinNotifyResponse.class;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Double getOrder_price() {
		return order_price;
	}

	public void setOrder_price(Double order_price) {
		this.order_price = order_price;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
