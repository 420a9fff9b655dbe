/*
 * No fields besides serialVersionUID, so all its content lives in JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class ForgetPwdResponse extends JobnewResponse{

	/**
	 * 忘记密码
	 */
	private static final long serialVersionUID = 2092586588313463326L;

   

	
	
}
