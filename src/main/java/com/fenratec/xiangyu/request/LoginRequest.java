/*
 * Holds an account and a password and reports POST, a fixed login path and LoginResponse. The
 * account is a free String, and neither value is checked.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.LoginResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 登录
 */
public class LoginRequest extends JobnewRequest<LoginResponse> {

	/**
	 * Null until set; empty strings are kept as given.
	 */
	private String account;

	private String password;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/login";
	}

	@Override
	public Class<LoginResponse> getResponseClass() {
		return LoginResponse.class;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
