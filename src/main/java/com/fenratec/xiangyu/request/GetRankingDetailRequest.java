/*
 * Holds a sort field and paging values for a GET ranking-detail read and expects
 * GetRankingDetailResponse. No member id is carried, and the path has no inner segment.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetRankingDetailResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 排行榜详情
 */
public class GetRankingDetailRequest extends JobnewRequest<GetRankingDetailResponse> {

	/**
	 * A free String with no allowed set defined here, so a misspelt field name is held without
	 * error.
	 */
	private String sortField;

	/**
	 * pageNumber and pageSize have no defaults or bounds.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/find/getRankingDetail";
	}

	@Override
	public Class<GetRankingDetailResponse> getResponseClass() {
		return GetRankingDetailResponse.class;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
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

}
