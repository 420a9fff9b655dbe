/*
 * Carries one TradeOrder in data on top of the JobnewResponse fields.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.TradeOrder;
import com.vellanex.http.api.JobnewResponse;

public class AddTradeOrderResponse extends JobnewResponse{

	/**
	 * 购买金币
	 */
	private static final long serialVersionUID = 5410354574623916486L;
	/**
	 * It stays null until setData is called.
	 */
	private TradeOrder data;
	public TradeOrder getData() {
		return data;
	}
	public void setData(TradeOrder data) {
		this.data = data;
	}
	
}
