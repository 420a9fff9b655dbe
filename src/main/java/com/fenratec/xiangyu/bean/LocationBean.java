/*
 * Holds a position as latitude and longitude, with its address, city and province. radius holds
 * the accuracy in metres, per its note. Every field is boxed, so any of them can be left null, and
 * the class only stores the values.
 */
package com.fenratec.xiangyu.bean;

import java.io.Serializable;

/**
 * 当前或选中的位置
 */
public class LocationBean implements Serializable {

	private static final long serialVersionUID = 119994209861401801L;

	/**
	 * Boxed Double, so an unset latitude stays null and is distinct from 0.0.
	 */
	private Double lat;

	private Double lng;

	private String address;

	private String city;

	private String province;

	/**
	 * 精度（米）
	 */
	private Float radius;

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public Float getRadius() {
		return radius;
	}

	public void setRadius(Float radius) {
		this.radius = radius;
	}
}
