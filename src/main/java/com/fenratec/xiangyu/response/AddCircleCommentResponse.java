/*
 * Reply whose data is a Long. If the reply sets no value it stays null, and unboxing it to long
 * would then throw.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AddCircleCommentResponse extends JobnewResponse {

	/**
	 * 添加好友圈评论，data为新评论id
	 */
	private static final long serialVersionUID = 4149442712294768602L;

	private Long data;

	public Long getData() {
		return data;
	}

	public void setData(Long data) {
		this.data = data;
	}
}
