/*
 * Holds a store id and paging values for a GET read of store comments and expects
 * GetStoreCommentResponse. The three overrides return constants.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetStoreCommentResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 商铺评论
 */
public class GetStoreCommentRequest extends JobnewRequest<GetStoreCommentResponse> {

	/**
	 * No member id is carried and the path has no inner segment, so the request names only the
	 * store and the page.
	 */
	private Long storeId;

	/**
	 * Null when unset, and no bound is enforced.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/store/getStoreComment";
	}

	@Override
	public Class<GetStoreCommentResponse> getResponseClass() {
		return GetStoreCommentResponse.class;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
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
