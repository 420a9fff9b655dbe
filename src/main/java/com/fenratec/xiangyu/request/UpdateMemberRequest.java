/*
 * Carries profile changes for one member. They are sent by POST to the updateMember endpoint, and
 * the reply is read as UpdateMemberResponse. Every profile field is a String held exactly as set,
 * and any field the caller leaves alone stays null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.UpdateMemberResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 修改资料
 */
public class UpdateMemberRequest extends JobnewRequest<UpdateMemberResponse> {

	/**
	 * Names whose profile changes. Unlike the other fields, this is a boxed Long, so it is null
	 * until set.
	 */
	private Long memberId;

	private String nickname;

	/**
	 * A String rather than a date type, so the caller chooses the format.
	 * DateUtils.parseCalendar2String can build it from a Calendar and a pattern.
	 */
	private String birthday;

	private String sign;

	/**
	 * affection, appearance, profession and hobby are free text. No length or content check
	 * happens here.
	 */
	private String affection;

	private String appearance;

	private String profession;

	private String hobby;

	private String address;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/inner/updateMember";
	}

	@Override
	public Class<UpdateMemberResponse> getResponseClass() {
		return UpdateMemberResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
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

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getAffection() {
		return affection;
	}

	public void setAffection(String affection) {
		this.affection = affection;
	}

	public String getAppearance() {
		return appearance;
	}

	public void setAppearance(String appearance) {
		this.appearance = appearance;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
