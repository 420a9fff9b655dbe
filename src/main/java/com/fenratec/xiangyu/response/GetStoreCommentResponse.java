/*
 * Reply holding CommentBean entries for a shop. data is null until set, so callers guard it before
 * iterating.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.CommentBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetStoreCommentResponse extends JobnewResponse {

	/**
	 * 商铺评论
	 */
	private static final long serialVersionUID = 2657074173279456983L;

	private List<CommentBean> data;

	public List<CommentBean> getData() {
		return data;
	}

	public void setData(List<CommentBean> data) {
		this.data = data;
	}
}
