/*
 * Reply carrying an Integer count in data. Unboxing it to int while it is null throws, so check it
 * first.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class GetMsgCountResponse extends JobnewResponse {

	/**
	 * 未读消息数
	 */
	private static final long serialVersionUID = -238585713648068081L;

	private Integer data;

	public Integer getData() {
		return data;
	}

	public void setData(Integer data) {
		this.data = data;
	}
}
