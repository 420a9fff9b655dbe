/*
 * Holds the filters for a GET store-list read and expects GetStoreListResponse. The filters are
 * area, category, key, a lng/lat pair, a sort field and paging. Every field is an independent
 * boxed value, so any mix may be set and the rest stay null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetStoreListResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 商铺列表
 */
public class GetStoreListRequest extends JobnewRequest<GetStoreListResponse> {

	/**
	 * areaId, categoryId and key are not checked against each other, so setting all three or none
	 * is allowed.
	 */
	private Long areaId;

	private Long categoryId;

	private String key;

	private Double lng;

	private Double lat;

	/**
	 * A free String; no allowed values are defined in this class.
	 */
	private String sortField;

	/**
	 * Paging has no defaults or bounds.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/store/getStoreList";
	}

	@Override
	public Class<GetStoreListResponse> getResponseClass() {
		return GetStoreListResponse.class;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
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
