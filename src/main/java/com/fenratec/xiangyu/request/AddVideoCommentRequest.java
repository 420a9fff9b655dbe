/*
 * POST request that adds a member's comment to a video, carrying the member id, video id and
 * comment text, and parses the reply as AddVideoCommentResponse. Nothing here checks the text for
 * emptiness or length before it is sent.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddVideoCommentResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 添加视频评论
 */
public class AddVideoCommentRequest extends JobnewRequest<AddVideoCommentResponse> {

	private Long memberId;

	private Long videoId;

	private String content;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/hall/inner/addVideoComment";
	}

	@Override
	public Class<AddVideoCommentResponse> getResponseClass() {
		return AddVideoCommentResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getVideoId() {
		return videoId;
	}

	public void setVideoId(Long videoId) {
		this.videoId = videoId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
