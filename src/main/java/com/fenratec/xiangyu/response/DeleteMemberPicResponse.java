/*
 * No fields of its own, so it relies on JobnewResponse for everything.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class DeleteMemberPicResponse extends JobnewResponse{

	/**
	 * 删除用户图片
	 */
	private static final long serialVersionUID = 1329842323312138437L;
	
}
