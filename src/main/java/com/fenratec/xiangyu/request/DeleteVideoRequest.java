/*
 * Holds a video id and a member id and reports POST, a fixed delete-video path and
 * DeleteVideoResponse. The accessors only store and return those two Long values.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.DeleteVideoResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 删除视频
 */
public class DeleteVideoRequest extends JobnewRequest<DeleteVideoResponse> {

	/**
	 * Null until setVideoId is called. No check ties it to memberId.
	 */
	private Long videoId;

	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/personal/inner/deleteVideo";
	}

	@Override
	public Class<DeleteVideoResponse> getResponseClass() {
		return DeleteVideoResponse.class;
	}

	public Long getVideoId() {
		return videoId;
	}

	public void setVideoId(Long videoId) {
		this.videoId = videoId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
