/*
 * Adds no fields, so its content is whatever JobnewResponse holds.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ChangeLocationResponse extends JobnewResponse{

	/**
	 * 修改位置
	 */
	private static final long serialVersionUID = -8452065475313307951L;
	
}
