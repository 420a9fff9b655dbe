/*
 * Describes a POST request that carries one mobile number, and names SendCodeResponse as its reply
 * class.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.SendCodeResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class SendCodeRequest extends JobnewRequest<SendCodeResponse>{
	//用户手机号
	private String mobile;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/sendCode";
	}

	@Override
	public Class<SendCodeResponse> getResponseClass() {
		return SendCodeResponse.class;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * No format check is made here, so whatever string is passed is stored unchanged, including
	 * null or empty.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
}
