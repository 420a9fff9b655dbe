/*
 * Describes a POST request that carries a single member id, and names PublishYuebaResponse as the
 * class its reply is read into.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.PublishYuebaResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class PublishYuebaRequest extends JobnewRequest<PublishYuebaResponse>{
	//发布抽取红包成员
	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/find/inner/publishYueba";
	}

	@Override
	public Class<PublishYuebaResponse> getResponseClass() {
		return PublishYuebaResponse.class;
	}

	/**
	 * memberId is a boxed Long, so it stays null rather than 0 until setMemberId runs.
	 */
	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	
}
