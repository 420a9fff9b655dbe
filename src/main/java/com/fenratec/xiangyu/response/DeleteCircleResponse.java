/*
 * Adds nothing to JobnewResponse except its own serialVersionUID.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class DeleteCircleResponse extends JobnewResponse{

	/**
	 * 删除朋友圈
	 */
	private static final long serialVersionUID = -7782443056018983488L;
	
}
