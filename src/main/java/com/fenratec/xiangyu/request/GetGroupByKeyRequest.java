/*
 * Holds key, categoryId and memberId for a GET group search and expects GetGroupByKeyResponse. The
 * overrides are constant and the fields are plain holders.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetGroupByKeyResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 按关键字或分类查群
 */
public class GetGroupByKeyRequest extends JobnewRequest<GetGroupByKeyResponse> {

	/**
	 * key and categoryId are independent. The class neither requires one of them nor rejects both,
	 * so either or both may be null.
	 */
	private String key;

	private Long categoryId;

	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/xiangyu/inner/getGroupByKey";
	}

	@Override
	public Class<GetGroupByKeyResponse> getResponseClass() {
		return GetGroupByKeyResponse.class;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
