/*
 * Holds a member id and a lng/lat pair for a GET read and expects GetNearbyViewMemberResponse.
 * Unlike GetCountNearbyViewMemberRequest, it carries no created value, and it has no paging.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetNearbyViewMemberResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 看过我的人
 */
public class GetNearbyViewMemberRequest extends JobnewRequest<GetNearbyViewMemberResponse> {

	private Long memberId;

	/**
	 * A boxed Double, so a missing coordinate is null, not 0.0.
	 */
	private Double lng;

	private Double lat;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/find/inner/getNearbyViewMember";
	}

	@Override
	public Class<GetNearbyViewMemberResponse> getResponseClass() {
		return GetNearbyViewMemberResponse.class;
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

}
