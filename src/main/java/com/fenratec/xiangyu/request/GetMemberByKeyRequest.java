/*
 * Holds a key and a member id for a GET member search. It reports a fixed path and
 * GetMemberByKeyResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMemberByKeyResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 按关键字查用户
 */
public class GetMemberByKeyRequest extends JobnewRequest<GetMemberByKeyResponse> {

	/**
	 * Empty or null strings are stored as given, with no trimming or length limit.
	 */
	private String key;

	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/xiangyu/inner/getMemberByKey";
	}

	@Override
	public Class<GetMemberByKeyResponse> getResponseClass() {
		return GetMemberByKeyResponse.class;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
