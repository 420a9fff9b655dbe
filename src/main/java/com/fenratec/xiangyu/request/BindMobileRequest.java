/*
 * Holds a member id, mobile, password and code for the bind-mobile call. The three overrides
 * return constants, so every instance reports POST, one fixed path and BindMobileResponse. The
 * getters and setters only store and return values.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.BindMobileResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 绑定手机号
 */
public class BindMobileRequest extends JobnewRequest<BindMobileResponse> {

	/**
	 * A boxed Long, so it stays null until setMemberId is called. No setter in this class checks
	 * or trims its input.
	 */
	private Long memberId;

	private String mobile;

	private String password;

	private String code;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/personal/inner/bindMobile";
	}

	/**
	 * Must name the same type as the generic argument. The Class<BindMobileResponse> return type
	 * makes the compiler enforce that.
	 */
	@Override
	public Class<BindMobileResponse> getResponseClass() {
		return BindMobileResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
