/*
 * Holds a store id, a lng/lat pair and a member id for a GET store-detail read and expects
 * GetStoreDetailResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetStoreDetailResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 商铺详情
 */
public class GetStoreDetailRequest extends JobnewRequest<GetStoreDetailResponse> {

	private Long storeId;

	/**
	 * Boxed Doubles with no range check; either may be left null on its own.
	 */
	private Double lng;

	private Double lat;

	/**
	 * Nothing in the class requires this field, so it stays null unless set.
	 */
	private Long memberId;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/store/getStoreDetail";
	}

	@Override
	public Class<GetStoreDetailResponse> getResponseClass() {
		return GetStoreDetailResponse.class;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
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

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
