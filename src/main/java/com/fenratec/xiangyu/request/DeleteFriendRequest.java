/*
 * Holds the acting member id and a target id. It reports POST to a fixed delete-friend path and
 * expects DeleteFriendResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.DeleteFriendResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 删除好友
 */
public class DeleteFriendRequest extends JobnewRequest<DeleteFriendResponse> {

	private Long memberId;

	/**
	 * Kept separate from memberId and never compared with it, so two equal ids are held without
	 * complaint.
	 */
	private Long targetId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/xiangyu/inner/deleteFriend";
	}

	@Override
	public Class<DeleteFriendResponse> getResponseClass() {
		return DeleteFriendResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

}
