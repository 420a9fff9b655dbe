/*
 * Sends a member id and an avatar string by POST to the updateAvatar endpoint, and reads the reply
 * as UpdateAvatarResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.UpdateAvatarResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 修改头像
 */
public class UpdateAvatarRequest extends JobnewRequest<UpdateAvatarResponse> {

	private Long memberId;

	/**
	 * Sent with plain POST, not the UPLOAD method that UploadVideoRequest uses for its local file.
	 */
	private String avatar;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/inner/updateAvatar";
	}

	@Override
	public Class<UpdateAvatarResponse> getResponseClass() {
		return UpdateAvatarResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

}
