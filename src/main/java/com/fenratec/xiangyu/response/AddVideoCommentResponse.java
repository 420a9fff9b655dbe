/*
 * No fields of its own, so it reports only what JobnewResponse holds.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AddVideoCommentResponse extends JobnewResponse{

	/**
	 * 添加炫舞评论
	 */
	private static final long serialVersionUID = 6991691463698421551L;
	
}
