/*
 * Holds a comment id and a member id for the delete-circle-comment call. Constant overrides report
 * POST, a fixed path and DeleteCircleCommentResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.DeleteCircleCommentResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 删除好友圈评论
 */
public class DeleteCircleCommentRequest extends JobnewRequest<DeleteCircleCommentResponse> {

	/**
	 * Neither id is checked, so a null or unknown id is kept as it stands.
	 */
	private Long commentId;

	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/find/inner/deleteCircleComment";
	}

	@Override
	public Class<DeleteCircleCommentResponse> getResponseClass() {
		return DeleteCircleCommentResponse.class;
	}

	public Long getCommentId() {
		return commentId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
