/*
 * POST request that publishes a friend-circle post with the member id, text content, a picture URL
 * and a video URL, and parses the reply as AddFriendCircleResponse. The three overrides supply the
 * HTTP method, target URL and response class that JobnewRequest needs. How the fields are turned
 * into request data is left to JobnewRequest, and none of them is checked here.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddFriendCircleResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 发布好友圈
 */
public class AddFriendCircleRequest extends JobnewRequest<AddFriendCircleResponse> {

	private Long memberId;

	private String content;

	private String picUrl;

	private String videoUrl;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/find/inner/addFriendCircle";
	}

	@Override
	public Class<AddFriendCircleResponse> getResponseClass() {
		return AddFriendCircleResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
