/*
 * Holds the fields of a shop to create or change. They are sent by POST to the storeManager
 * endpoint, and the reply is read as StoreManagerResponse. Every field is a boxed type or a
 * String, so a caller may set only some of them and leave the rest null; the class does no
 * validation of its own.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.StoreManagerResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 新建或修改我的商铺
 */
public class StoreManagerRequest extends JobnewRequest<StoreManagerResponse> {

	/**
	 * The only field that names an existing shop. Nothing in this class requires it to be set
	 * before sending.
	 */
	private Long storeId;

	private Long memberId;

	private String title;

	private String picUrl;

	/**
	 * A Double, so values such as 0.1 are held as binary floating point and not as exact decimals.
	 */
	private Double price;

	private String phone;

	private String address;

	/**
	 * Longitude and latitude are set separately, so setting one without the other leaves the other
	 * null.
	 */
	private Double lng;

	private Double lat;

	/**
	 * areaId and categoryId are plain numeric ids, and this class does not check that they exist.
	 */
	private Long areaId;

	private Long categoryId;

	private String description;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/find/inner/storeManager";
	}

	@Override
	public Class<StoreManagerResponse> getResponseClass() {
		return StoreManagerResponse.class;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
