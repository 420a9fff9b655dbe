/*
 * Holds a member id and a created value for a GET count call and expects
 * GetCountNearbyViewMemberResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetCountNearbyViewMemberResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * created之后看过我的人数
 */
public class GetCountNearbyViewMemberRequest extends JobnewRequest<GetCountNearbyViewMemberResponse> {

	private Long memberId;

	/**
	 * Held as a String rather than a date type. No parsing or format check happens here, so the
	 * caller must supply the text form the endpoint accepts.
	 */
	private String created;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/find/inner/getCountNearbyViewMember";
	}

	@Override
	public Class<GetCountNearbyViewMemberResponse> getResponseClass() {
		return GetCountNearbyViewMemberResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

}
