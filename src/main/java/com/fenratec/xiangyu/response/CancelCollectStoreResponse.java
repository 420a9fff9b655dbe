/*
 * Adds only a serialVersionUID, so its content lives entirely in JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class CancelCollectStoreResponse extends JobnewResponse{

	/**
	 * 取消关注店铺
	 */
	private static final long serialVersionUID = 2113167917973091504L;
	
}
