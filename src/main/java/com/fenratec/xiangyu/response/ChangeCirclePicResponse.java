/*
 * No fields of its own, so its content is whatever JobnewResponse carries.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ChangeCirclePicResponse extends JobnewResponse{

	/**
	 * 朋友圈换封面
	 */
	private static final long serialVersionUID = 8178926022391752274L;
	
}
