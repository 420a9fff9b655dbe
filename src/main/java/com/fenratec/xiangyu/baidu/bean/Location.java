/*
 * Holds the fields kept from a reverse-geocoding answer: formatted address, business area and city
 * code.
 */
package com.fenratec.xiangyu.baidu.bean;

import java.io.Serializable;

/**
 * 百度逆地理编码结果
 */
public class Location implements Serializable {

	private static final long serialVersionUID = -832965065298596765L;

	/**
	 * 结构化地址
	 */
	private String formatted_address;

	/**
	 * 商圈
	 */
	private String business;

	/**
	 * Boxed, so an answer without a city code leaves it null.
	 */
	private Integer cityCode;

	public String getFormatted_address() {
		return formatted_address;
	}

	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public Integer getCityCode() {
		return cityCode;
	}

	public void setCityCode(Integer cityCode) {
		this.cityCode = cityCode;
	}
}
