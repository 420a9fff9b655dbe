/*
 * Holds the values for a sign-up call, and its three overrides tell the base request to send them
 * by POST to the register endpoint and to read the reply as RegisterResponse. Callers fill the
 * fields through the setters before sending. This class adds no checks, so any field left unset
 * stays null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.RegisterResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 注册
 */
public class RegisterRequest extends JobnewRequest<RegisterResponse> {

	private String mobile;

	private String password;

	private String code;

	private String nickname;

	private String birthday;

	private String avatar;

	/**
	 * A boxed Long, so it can stay null rather than being forced to 0. The getter and setter keep
	 * the name exactly as it stands.
	 */
	private Long recommendMeetid;

	/**
	 * A boxed Integer, so an unset value (null) stays distinct from an explicit 0.
	 */
	private Integer sex;

	private String address;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/register";
	}

	@Override
	public Class<RegisterResponse> getResponseClass() {
		return RegisterResponse.class;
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Long getRecommendMeetid() {
		return recommendMeetid;
	}

	public void setRecommendMeetid(Long recommendMeetid) {
		this.recommendMeetid = recommendMeetid;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
