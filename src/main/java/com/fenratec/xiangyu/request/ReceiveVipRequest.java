/*
 * Describes a POST request that carries one member id, and ties its reply to ReceiveVipResponse
 * through getResponseClass.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ReceiveVipResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class ReceiveVipRequest extends JobnewRequest<ReceiveVipResponse>{
	//接收年费会员
	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/find/inner/receiveVip";
	}

	@Override
	public Class<ReceiveVipResponse> getResponseClass() {
		return ReceiveVipResponse.class;
	}

	/**
	 * Because memberId is a Long, a request left unset carries null, not 0.
	 */
	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	
}
