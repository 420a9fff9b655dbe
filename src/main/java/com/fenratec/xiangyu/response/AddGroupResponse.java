/*
 * Declares nothing but its serialVersionUID, so replies rely only on JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AddGroupResponse extends JobnewResponse{

	/**
	 * 创建群
	 */
	private static final long serialVersionUID = -4679899454357228345L;
	
}
