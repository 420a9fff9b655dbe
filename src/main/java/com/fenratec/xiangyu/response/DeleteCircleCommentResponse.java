/*
 * No fields besides serialVersionUID, so it reports only JobnewResponse values.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class DeleteCircleCommentResponse extends JobnewResponse{

	/**
	 * 删除朋友圈评论
	 */
	private static final long serialVersionUID = 8426940172446433334L;
	
}
