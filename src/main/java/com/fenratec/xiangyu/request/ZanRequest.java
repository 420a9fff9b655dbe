/*
 * Describes a GET request that carries the id of the member giving the like and the id of the
 * member receiving it. ZanResponse is its reply class.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ZanResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class ZanRequest extends JobnewRequest<ZanResponse>{
	//赞人id
	private Long srcId;
	//被赞人id
	private Long targetId;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/inner/zan";
	}

	@Override
	public Class<ZanResponse> getResponseClass() {
		return ZanResponse.class;
	}

	/**
	 * Both ids are boxed Longs, so each stays null until its setter runs.
	 */
	public Long getSrcId() {
		return srcId;
	}

	public void setSrcId(Long srcId) {
		this.srcId = srcId;
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}
	
}
