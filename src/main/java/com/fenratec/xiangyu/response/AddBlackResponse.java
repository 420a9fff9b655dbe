/*
 * Declares no fields beyond JobnewResponse, so every value it reports comes from the base type.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AddBlackResponse extends JobnewResponse{

	/**
	 * 添加黑名单
	 */
	private static final long serialVersionUID = -3311027688140475765L;
	
}
