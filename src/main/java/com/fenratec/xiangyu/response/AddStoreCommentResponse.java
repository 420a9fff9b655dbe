/*
 * Declares no data field, so callers read only what JobnewResponse itself carries, such as getCode
 * and getMessage.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class AddStoreCommentResponse extends JobnewResponse {

	/**
	 * 添加商铺评论
	 */
	private static final long serialVersionUID = 3361887244203501662L;
}
