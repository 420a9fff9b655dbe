/*
 * Holds paging, a sort field, a category id and a member id for a GET video-list read by category.
 * It expects GetVideoListByCategoryIdResponse, and the fields are plain holders with no defaults.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetVideoListByCategoryIdResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 按分类取视频
 */
public class GetVideoListByCategoryIdRequest extends JobnewRequest<GetVideoListByCategoryIdResponse> {

	private Integer pageNumber;

	private Integer pageSize;

	/**
	 * Any String is accepted; no allowed set is defined here.
	 */
	private String sortField;

	/**
	 * A Long here, whereas GetVideoListRequest holds categoryId as an Integer, so a value moved
	 * between the two must be converted.
	 */
	private Long categoryId;

	/**
	 * Not required by the class; it stays null unless set.
	 */
	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/hall/getVideoListByCategoryId";
	}

	@Override
	public Class<GetVideoListByCategoryIdResponse> getResponseClass() {
		return GetVideoListByCategoryIdResponse.class;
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

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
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
