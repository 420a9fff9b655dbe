/*
 * Declares no fields, so its content lives entirely in JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class DeleteFriendResponse extends JobnewResponse{

	/**
	 * 删除好友
	 */
	private static final long serialVersionUID = 8749586349428581218L;

	
	
}
