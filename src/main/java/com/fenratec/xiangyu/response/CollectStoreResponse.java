/*
 * Reply with an Integer in data. Check it for null before comparing it with 0, since unboxing null
 * throws.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class CollectStoreResponse extends JobnewResponse {

	/**
	 * 收藏商铺，data大于0为已收藏
	 */
	private static final long serialVersionUID = -179461644225278890L;

	private Integer data;

	public Integer getData() {
		return data;
	}

	public void setData(Integer data) {
		this.data = data;
	}
}
