/*
 * No fields besides serialVersionUID, so all its content lives in JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ApplyGroupResponse extends JobnewResponse{

	/**
	 * 申请加入群
	 */
	private static final long serialVersionUID = -1432812886569387994L;

	
	
}
