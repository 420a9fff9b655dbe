/*
 * POST request for a member to apply to join a group, carrying the member id, group id and an
 * application message, and parses the reply as ApplyGroupResponse. Its fields line up with the
 * arguments Group's join button passes to HttpUtils.applyGroup: the current member id, the group
 * id and an empty message.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ApplyGroupResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 申请入群
 */
public class ApplyGroupRequest extends JobnewRequest<ApplyGroupResponse> {

	private Long memberId;

	private Long groupId;

	private String content;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/xiangyu/inner/applyGroup";
	}

	@Override
	public Class<ApplyGroupResponse> getResponseClass() {
		return ApplyGroupResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
