/*
 * Holds two member ids, an item id and a count for a POST give-item call and expects
 * GiveItemForMemberResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GiveItemForMemberResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 赠送道具给用户（memberId收礼，giveId送礼）
 */
public class GiveItemForMemberRequest extends JobnewRequest<GiveItemForMemberResponse> {

	/**
	 * memberId and giveId are both Long, and nothing stops them from being swapped or equal, so
	 * callers must set each one to the intended party.
	 */
	private Long memberId;

	private Long giveId;

	private Long itemId;

	/**
	 * No range check, so a zero, negative or null count is held as given.
	 */
	private Integer num;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/personal/inner/giveItemForMember";
	}

	@Override
	public Class<GiveItemForMemberResponse> getResponseClass() {
		return GiveItemForMemberResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getGiveId() {
		return giveId;
	}

	public void setGiveId(Long giveId) {
		this.giveId = giveId;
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
