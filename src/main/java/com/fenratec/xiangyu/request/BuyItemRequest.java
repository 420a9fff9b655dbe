/*
 * Holds a member id, an item id and a count for the buy-item call. Constant overrides report POST,
 * a fixed path and BuyItemResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.BuyItemResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 购买道具
 */
public class BuyItemRequest extends JobnewRequest<BuyItemResponse> {

	private Long memberId;

	private Long itemId;

	/**
	 * A boxed Integer with no range check, so a zero, negative or null count is kept unchanged.
	 */
	private Integer num;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/find/inner/buyItem";
	}

	/**
	 * The return type Class<BuyItemResponse> ties this value to the generic argument.
	 */
	@Override
	public Class<BuyItemResponse> getResponseClass() {
		return BuyItemResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

}
