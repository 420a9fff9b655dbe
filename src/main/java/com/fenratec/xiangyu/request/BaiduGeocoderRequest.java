/*
 * GET request to the Baidu map geocoder that sends a location and an output format, and parses the
 * reply into BaiduGencoderResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.BaiduGencoderResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 百度逆地理编码：经纬度转地址
 */
public class BaiduGeocoderRequest extends JobnewRequest<BaiduGencoderResponse> {

	// "纬度,经度"
	private String location;

	// 返回json
	private String output = "json";

	@Override
	public Method getMethod() {
		return Method.GET;
	}

	@Override
	public String getServerUrl() {
		return "http://api.map.baidu.com/geocoder/v2/";
	}

	@Override
	public Class<BaiduGencoderResponse> getResponseClass() {
		return BaiduGencoderResponse.class;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Expects latitude first, as in the field comment. The string is passed through as given, with
	 * no formatting or checks.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Returns "json" unless setOutput has changed it.
	 */
	public String getOutput() {
		return output;
	}

	public void setOutput(String output) {
		this.output = output;
	}

}
