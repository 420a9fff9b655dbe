/*
 * Holds paging values and a member id for a GET read and expects GetYuebaPageResponse. The
 * overrides return constants and the fields are plain holders.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetYuebaPageResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 约吧列表
 */
public class GetYuebaPageRequest extends JobnewRequest<GetYuebaPageResponse> {

	/**
	 * The paging fields have no defaults or bounds, so null, zero or negative values are kept as
	 * set.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	/**
	 * The class does not require it, so it stays null unless setMemberId is called.
	 */
	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/find/inner/getYuebaPage";
	}

	@Override
	public Class<GetYuebaPageResponse> getResponseClass() {
		return GetYuebaPageResponse.class;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
