/*
 * Adds no fields, so its content is whatever JobnewResponse holds.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AgreeGroupValidResponse extends JobnewResponse{

	/**
	 * 同意入群请求
	 */
	private static final long serialVersionUID = 5202839899450623396L;
	
}
