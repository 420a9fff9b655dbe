/*
 * Describes a GET request that asks whether an account is tied to an openid. The overrides fix the
 * method, the endpoint and IsLoginResponse as the reply type, and the accessors expose openid and
 * loginType.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.IsLoginResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * Asks over GET whether an account is bound to this third-party openid.
 */
public class IsLoginRequest extends JobnewRequest<IsLoginResponse>{
	//用户第三方登录id
	private String openid;
	//0：微信（默认值）  1 ：qq
	private int loginType;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/isLogin";
	}

	@Override
	public Class<IsLoginResponse> getResponseClass() {
		return IsLoginResponse.class;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

}
