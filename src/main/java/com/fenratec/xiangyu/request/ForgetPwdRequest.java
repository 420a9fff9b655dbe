/*
 * Holds a mobile, a password and a code for the forget-password call. It reports POST, a fixed
 * path and ForgetPwdResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ForgetPwdResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 找回密码
 */
public class ForgetPwdRequest extends JobnewRequest<ForgetPwdResponse> {

	/**
	 * There is no member id here, unlike BindMobileRequest, and this path has no inner segment.
	 */
	private String mobile;

	private String password;

	private String code;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/personal/forgetPwd";
	}

	@Override
	public Class<ForgetPwdResponse> getResponseClass() {
		return ForgetPwdResponse.class;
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
