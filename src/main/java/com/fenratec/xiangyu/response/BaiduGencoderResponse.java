/*
 * Carries a Location, the result of converting coordinates to an address, on top of
 * JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.baidu.bean.Location;
import com.vellanex.http.api.JobnewResponse;

public class BaiduGencoderResponse extends JobnewResponse{

	/**
	 * 经纬度转换成实际地址
	 */
	private static final long serialVersionUID = 3061038861350887944L;
	/**
	 * The payload is named result, not data as in the other responses, so it is read through
	 * getResult.
	 */
	private Location result;
	public Location getResult() {
		return result;
	}
	public void setResult(Location result) {
		this.result = result;
	}
	
}
