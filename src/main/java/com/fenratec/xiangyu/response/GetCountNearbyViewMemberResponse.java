/*
 * Reply carrying one Integer count in data. Unboxing it while it is null throws, so check it
 * before using it as an int.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GetCountNearbyViewMemberResponse extends JobnewResponse {

	/**
	 * created之后看过我的人数
	 */
	private static final long serialVersionUID = -4470794550615594493L;

	private Integer data;

	public Integer getData() {
		return data;
	}

	public void setData(Integer data) {
		this.data = data;
	}
}
