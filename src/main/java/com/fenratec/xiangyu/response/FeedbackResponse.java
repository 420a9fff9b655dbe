/*
 * Declares no fields, so its content comes entirely from JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class FeedbackResponse extends JobnewResponse{

	/**
	 * 反馈
	 */
	private static final long serialVersionUID = 3009711564267203308L;
	
}
