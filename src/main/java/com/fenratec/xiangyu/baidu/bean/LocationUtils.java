/*
 * Reverse-geocodes a coordinate: it fills a BaiduGeocoderRequest and runs it with a new Request,
 * which delivers the result to the caller's callback.
 */
package com.fenratec.xiangyu.baidu.bean;

import com.fenratec.xiangyu.request.BaiduGeocoderRequest;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.Request;

/**
 * 位置帮助类
 */
public class LocationUtils {
	
	/**
	 * 地址里面反解
	 * @param latitude
	 * @param longitude
	 * @param callback
	 */
	public static void geocoder(double latitude, double longitude, Callback callback) {
		BaiduGeocoderRequest request = new BaiduGeocoderRequest();
		// The location is sent latitude first, comma-joined, so 31.2 and 121.5 become
		// "31.2,121.5".
		request.setLocation(latitude + "," + longitude);
		Request r = new Request();
		r.execute(request, callback);
	}

}
