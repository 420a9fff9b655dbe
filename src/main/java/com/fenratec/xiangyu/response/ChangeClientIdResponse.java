/*
 * Declares nothing beyond serialVersionUID, so it relies on JobnewResponse for all content.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ChangeClientIdResponse extends JobnewResponse{

	/**
	 * 修改个护推送标识
	 */
	private static final long serialVersionUID = -3950556856909713355L;
	
}
