/*
 * Holds profile fields plus an openid and a loginType for a POST registration call and expects
 * RegisterExternResponse. There is no password field, and each value starts null and is stored as
 * set.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.RegisterExternResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 第三方账号注册
 */
public class RegisterExternRequest extends JobnewRequest<RegisterExternResponse> {

	private String avatar;

	private String nickname;

	/**
	 * Held as a String, so no date parsing or format check happens in this class.
	 */
	private String birthday;

	private String address;

	/**
	 * An Integer code with no mapping defined here, and the same holds for loginType; null means
	 * unset.
	 */
	private Integer sex;

	/**
	 * openid and loginType are separate fields that are not checked together, so one may be set
	 * without the other.
	 */
	private String openid;

	private Integer loginType;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/registerExtern";
	}

	@Override
	public Class<RegisterExternResponse> getResponseClass() {
		return RegisterExternResponse.class;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public Integer getLoginType() {
		return loginType;
	}

	public void setLoginType(Integer loginType) {
		this.loginType = loginType;
	}

}
