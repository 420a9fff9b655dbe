/*
 * Gathers a member id, meetid, mobile, content and type for the feedback call, reporting POST, a
 * fixed path and FeedbackResponse. No field has a default, so any value the caller leaves unset
 * stays null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.FeedbackResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 意见反馈
 */
public class FeedbackRequest extends JobnewRequest<FeedbackResponse> {

	private Long memberId;

	/**
	 * Named meetid in lower case, so its accessors are getMeetid and setMeetid.
	 */
	private Long meetid;

	private String mobile;

	private String content;

	/**
	 * A free-form String; the class accepts any value and defines no fixed set.
	 */
	private String type;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/personal/inner/feedback";
	}

	@Override
	public Class<FeedbackResponse> getResponseClass() {
		return FeedbackResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getMeetid() {
		return meetid;
	}

	public void setMeetid(Long meetid) {
		this.meetid = meetid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
