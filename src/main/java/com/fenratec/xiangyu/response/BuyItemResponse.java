/*
 * Declares no fields, so everything it reports comes from JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

public class BuyItemResponse extends JobnewResponse{

	/**
	 * 购买物件
	 */
	private static final long serialVersionUID = -7971595820913143515L;

   

	
	
}
