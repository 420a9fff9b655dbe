/*
 * Holds a member id, an item id, a count and a store id for a POST give-item call and expects
 * GiveItemForStoreResponse. It shares its first three fields with GiveItemForVideoRequest and
 * differs in the last id.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GiveItemForStoreResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 赠送道具给商铺
 */
public class GiveItemForStoreRequest extends JobnewRequest<GiveItemForStoreResponse> {

	private Long memberId;

	private Long itemId;

	/**
	 * A boxed Integer with no bounds; a null count stays null.
	 */
	private Integer num;

	/**
	 * Nothing checks that the store id is set, and it starts null.
	 */
	private Long storeId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/store/inner/giveItemForStore";
	}

	@Override
	public Class<GiveItemForStoreResponse> getResponseClass() {
		return GiveItemForStoreResponse.class;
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

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

}
