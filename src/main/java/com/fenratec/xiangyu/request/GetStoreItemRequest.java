/*
 * Holds a store id and paging values for a GET read and expects GetStoreItemResponse. Its fields
 * match GetStoreCommentRequest's, and only the path and response type tell the two apart.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetStoreItemResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 商铺收到的礼物
 */
public class GetStoreItemRequest extends JobnewRequest<GetStoreItemResponse> {

	private Long storeId;

	/**
	 * Paging values are stored as given, so null, zero or negative numbers reach the getters
	 * unchanged.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/store/getStoreItem";
	}

	@Override
	public Class<GetStoreItemResponse> getResponseClass() {
		return GetStoreItemResponse.class;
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
