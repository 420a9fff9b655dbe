/*
 * Declares no fields of its own, so all content comes from JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class DeleteBlackResponse extends JobnewResponse{

	/**
	 * 删除黑名单
	 */
	private static final long serialVersionUID = 8724659119108640509L;
	
}
