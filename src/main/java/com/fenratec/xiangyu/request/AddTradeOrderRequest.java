/*
 * POST request that places a trade order for VIP or gold, and parses the reply as
 * AddTradeOrderResponse. It carries the same payload fields as TradeOrder except the id. It sends
 * whatever was set: nothing here ties tradeType to whether gold or month is filled in, and unset
 * boxed fields stay null. Price is a Double, so amounts such as 0.1 are held as binary floating
 * point rather than exact decimals.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddTradeOrderResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 下单（VIP或金币）
 */
public class AddTradeOrderRequest extends JobnewRequest<AddTradeOrderResponse> {

	private Long memberId;

	private Integer gold;

	private Integer month;

	private Integer payType;

	private Double price;

	private Integer tradeType;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/find/inner/addTradeOrder";
	}

	@Override
	public Class<AddTradeOrderResponse> getResponseClass() {
		return AddTradeOrderResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getTradeType() {
		return tradeType;
	}

	public void setTradeType(Integer tradeType) {
		this.tradeType = tradeType;
	}

}
