/*
 * Adds only a serialVersionUID, so its content is whatever JobnewResponse carries.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class DeleteVideoResponse extends JobnewResponse{

	/**
	 * 删除炫舞
	 */
	private static final long serialVersionUID = 8311600529895819474L;
	
}
