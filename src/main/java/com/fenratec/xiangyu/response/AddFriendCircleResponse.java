/*
 * Adds no fields to JobnewResponse, so all its reply content lives in the base type.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AddFriendCircleResponse extends JobnewResponse{

	/**
	 * 发朋友圈
	 */
	private static final long serialVersionUID = 7039437618428915103L;
	
}
