/*
 * Carries one GoldTrade in data, alongside whatever JobnewResponse holds.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.GoldTrade;
import com.vellanex.http.api.JobnewResponse;

public class AddGoldTradeResponse extends JobnewResponse{

	/**
	 * 发布金币交易市场
	 */
	private static final long serialVersionUID = 1864186416916680239L;
	/**
	 * It stays null until setData is called.
	 */
	private GoldTrade data;
	public GoldTrade getData() {
		return data;
	}
	public void setData(GoldTrade data) {
		this.data = data;
	}
	
}
