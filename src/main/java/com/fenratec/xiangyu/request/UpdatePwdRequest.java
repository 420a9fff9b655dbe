/*
 * Sends a member id with the old and new password by POST to the updatePwd endpoint, and reads the
 * reply as UpdatePwdResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.UpdatePwdResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 修改密码
 */
public class UpdatePwdRequest extends JobnewRequest<UpdatePwdResponse> {

	private Long memberId;

	/**
	 * oldPwd and newPwd are held as set. This class does not compare them or check either one.
	 */
	private String oldPwd;

	private String newPwd;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/inner/updatePwd";
	}

	@Override
	public Class<UpdatePwdResponse> getResponseClass() {
		return UpdatePwdResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

}
