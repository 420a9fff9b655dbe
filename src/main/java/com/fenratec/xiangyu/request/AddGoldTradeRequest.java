/*
 * POST request that records a gold-coin purchase for a member, carrying the coin count, amount
 * paid and payment type code, and parses the reply as AddGoldTradeResponse. Its fields match
 * GoldTrade apart from the id, which the request does not carry. None of them is checked before
 * sending, and unset boxed values stay null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddGoldTradeResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 购买金币
 */
public class AddGoldTradeRequest extends JobnewRequest<AddGoldTradeResponse> {

	private Long memberId;

	private Integer num;

	private Double pay;

	private Integer payType;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/find/inner/addGoldTrade";
	}

	@Override
	public Class<AddGoldTradeResponse> getResponseClass() {
		return AddGoldTradeResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Double getPay() {
		return pay;
	}

	public void setPay(Double pay) {
		this.pay = pay;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

}
