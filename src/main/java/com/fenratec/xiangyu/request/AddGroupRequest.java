/*
 * POST request that creates a group, parsing the reply as AddGroupResponse. It carries the name,
 * picture URL, area id, longitude and latitude, maximum member count, category id, creating member
 * id and description.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddGroupResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 创建群
 */
public class AddGroupRequest extends JobnewRequest<AddGroupResponse> {

	private String name;

	private String picUrl;

	private Long areaId;

	/**
	 * Longitude and latitude are separate boxed Doubles here, unlike the single
	 * "latitude,longitude" string that BaiduGeocoderRequest sends.
	 */
	private Double lng;

	private Double lat;

	/**
	 * Boxed, so an unset maximum stays null rather than 0.
	 */
	private Integer maxNum;

	/**
	 * Same Long type as the id that GroupCategory inherits from BaseEntity.
	 */
	private Long categoryId;

	private Long memberId;

	private String description;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://app.example/xy/rest/xiangyu/inner/addGroup";
	}

	@Override
	public Class<AddGroupResponse> getResponseClass() {
		return AddGroupResponse.class;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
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

	public Integer getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(Integer maxNum) {
		this.maxNum = maxNum;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
