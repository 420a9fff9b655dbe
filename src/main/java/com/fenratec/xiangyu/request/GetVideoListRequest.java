/*
 * Holds a sort field, a category id and paging for a GET video-list read and expects
 * GetVideoListResponse. Unlike GetVideoListByCategoryIdRequest, it carries no member id.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetVideoListResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 视频列表
 */
public class GetVideoListRequest extends JobnewRequest<GetVideoListResponse> {

	private String sortField;

	/**
	 * An Integer here, not a Long, so an id above Integer.MAX_VALUE (2147483647) cannot be stored
	 * in this field.
	 */
	private Integer categoryId;

	/**
	 * No defaults or bounds; unset values stay null.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/hall/getVideoList";
	}

	@Override
	public Class<GetVideoListResponse> getResponseClass() {
		return GetVideoListResponse.class;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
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
