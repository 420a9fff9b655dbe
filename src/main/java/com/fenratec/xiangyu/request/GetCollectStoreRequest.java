/*
 * Holds the parameters for a GET read of collected stores. These are a member id, a lng/lat pair
 * and paging values, and the expected result is GetCollectStoreResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetCollectStoreResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 我收藏的商铺
 */
public class GetCollectStoreRequest extends JobnewRequest<GetCollectStoreResponse> {

	private Long memberId;

	/**
	 * lng and lat are separate Double fields with no range check. Setting one without the other
	 * leaves the other null.
	 */
	private Double lng;

	private Double lat;

	/**
	 * Has no default and no lower bound, so page 0, a negative size or null is held as given.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/store/inner/getCollectStore";
	}

	@Override
	public Class<GetCollectStoreResponse> getResponseClass() {
		return GetCollectStoreResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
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
