/*
 * Describes a POST request that carries three ids: the refusing member, the application and the
 * system message. It names RefuseFriendValidResponse as the reply class.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.RefuseFriendValidResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class RefuseFriendValidRequest extends JobnewRequest<RefuseFriendValidResponse>{
	//拒绝好友请求者
	private Long memberId;
	//验证id
	private Long applyId;
	//系统消息id
	private Long sysId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/xiangyu/inner/refuseFriendValid";
	}

	/**
	 * The return type is fixed by the generic argument given to JobnewRequest, so changing the
	 * reply class means changing both.
	 */
	@Override
	public Class<RefuseFriendValidResponse> getResponseClass() {
		return RefuseFriendValidResponse.class;
	}

	/**
	 * All three ids are boxed Longs and stay null until their setters are called.
	 */
	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getApplyId() {
		return applyId;
	}

	public void setApplyId(Long applyId) {
		this.applyId = applyId;
	}

	public Long getSysId() {
		return sysId;
	}

	public void setSysId(Long sysId) {
		this.sysId = sysId;
	}

	
	
}
