/*
 * Reply carrying an Integer count in data. Unboxing it while it is null throws, so check it before
 * use.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GetRecommendNumResponse extends JobnewResponse {

	/**
	 * 我推荐注册的人数
	 */
	private static final long serialVersionUID = 4046429714339045135L;

	private Integer data;

	public Integer getData() {
		return data;
	}

	public void setData(Integer data) {
		this.data = data;
	}
}
