/*
 * Carries one member's report about a target. It is sent by POST to the inner report endpoint, and
 * the reply is read as ReportResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ReportResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 举报
 */
public class ReportRequest extends JobnewRequest<ReportResponse> {

	/**
	 * The reporting member, while targetId below is what is reported; both are boxed and stay null
	 * until set.
	 */
	private Long memberId;

	private Long targetId;

	private String content;

	/**
	 * category is numeric while type is free text. Both are passed on as set, and nothing here
	 * checks that they agree.
	 */
	private Integer category;

	private String type;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/inner/report";
	}

	@Override
	public Class<ReportResponse> getResponseClass() {
		return ReportResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
