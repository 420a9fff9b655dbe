/*
 * POST request that adds a member's comment to a store, carrying the member id, store id and
 * comment text, and parses the reply as AddStoreCommentResponse. Nothing here checks the text for
 * emptiness or length before it is sent.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddStoreCommentResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 添加商铺评论
 */
public class AddStoreCommentRequest extends JobnewRequest<AddStoreCommentResponse> {

	private Long memberId;

	private Long storeId;

	private String content;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/store/inner/addStoreComment";
	}

	@Override
	public Class<AddStoreCommentResponse> getResponseClass() {
		return AddStoreCommentResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
