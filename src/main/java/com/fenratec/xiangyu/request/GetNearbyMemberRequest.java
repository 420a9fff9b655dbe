/*
 * Holds the filters for a GET nearby-member read and expects GetNearbyMemberResponse. The filters
 * are a member id, a lng/lat pair, sex, an age range and paging. The class only stores values and
 * applies or checks no filter.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetNearbyMemberResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 附近的人
 */
public class GetNearbyMemberRequest extends JobnewRequest<GetNearbyMemberResponse> {

	private Long memberId;

	private Double lng;

	private Double lat;

	/**
	 * An Integer code with no mapping defined in this class; null means it was never set.
	 */
	private Integer sex;

	/**
	 * minAge and maxAge are not compared, so minAge 30 with maxAge 20 is held as given. Either may
	 * also be null on its own.
	 */
	private Integer minAge;

	private Integer maxAge;

	/**
	 * Like every field here, the paging values are boxed, and unset ones stay null.
	 */
	private Integer pageNumber;

	private Integer pageSize;

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.service.example/xy/rest/xiangyu/inner/getNearbyMember";
	}

	@Override
	public Class<GetNearbyMemberResponse> getResponseClass() {
		return GetNearbyMemberResponse.class;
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

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getMinAge() {
		return minAge;
	}

	public void setMinAge(Integer minAge) {
		this.minAge = minAge;
	}

	public Integer getMaxAge() {
		return maxAge;
	}

	public void setMaxAge(Integer maxAge) {
		this.maxAge = maxAge;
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
