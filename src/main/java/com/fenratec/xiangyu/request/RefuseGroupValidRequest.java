/*
 * Describes a POST request that carries only a system message id, and reads its reply into
 * RefuseGroupValidResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.RefuseGroupValidResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class RefuseGroupValidRequest extends JobnewRequest<RefuseGroupValidResponse>{
	//系统消息id
	private Long sysId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/xiangyu/inner/refuseGroupValid";
	}

	@Override
	public Class<RefuseGroupValidResponse> getResponseClass() {
		return RefuseGroupValidResponse.class;
	}

	/**
	 * sysId is a Long, so it is null until setSysId runs.
	 */
	public Long getSysId() {
		return sysId;
	}

	public void setSysId(Long sysId) {
		this.sysId = sysId;
	}
	
}
