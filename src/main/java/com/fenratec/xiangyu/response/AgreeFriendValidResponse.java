/*
 * Declares only a serialVersionUID, so its content comes entirely from JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AgreeFriendValidResponse extends JobnewResponse{

	/**
	 * 同意好友请求
	 */
	private static final long serialVersionUID = 6021109820556826474L;
	
}
