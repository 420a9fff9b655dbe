/*
 * Declares no fields of its own, so it relies entirely on JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ApplyFriendResponse extends JobnewResponse{

	/**
	 * 请求添加好友
	 */
	private static final long serialVersionUID = 5953922375636094068L;

	
	
}
