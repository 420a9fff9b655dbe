/*
 * Holds a member id, an item id, a count and a video id for a POST give-item call and expects
 * GiveItemForVideoResponse. The overrides return constants.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GiveItemForVideoResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 赠送道具给视频
 */
public class GiveItemForVideoRequest extends JobnewRequest<GiveItemForVideoResponse> {

	private Long memberId;

	private Long itemId;

	/**
	 * No range check, so a zero or negative count is stored unchanged.
	 */
	private Integer num;

	/**
	 * The only field not shared with GiveItemForStoreRequest, which holds a storeId in its place.
	 * It starts null.
	 */
	private Long videoId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/hall/inner/giveItemForVideo";
	}

	@Override
	public Class<GiveItemForVideoResponse> getResponseClass() {
		return GiveItemForVideoResponse.class;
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

	public Long getVideoId() {
		return videoId;
	}

	public void setVideoId(Long videoId) {
		this.videoId = videoId;
	}

}
