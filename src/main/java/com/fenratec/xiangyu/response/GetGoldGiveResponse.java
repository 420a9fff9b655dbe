/*
 * Carries one GoldGiveBean in data, alongside whatever JobnewResponse holds.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.GoldGiveBean;
import com.vellanex.http.api.JobnewResponse;

public class GetGoldGiveResponse extends JobnewResponse{

	/**
	 * 获取金币赠送的详细信息
	 */
	private static final long serialVersionUID = -3847200504037128229L;
	/**
	 * Unlike the list-typed responses, this single object stays null until setData runs.
	 */
	private GoldGiveBean data;
	public GoldGiveBean getData() {
		return data;
	}
	public void setData(GoldGiveBean data) {
		this.data = data;
	}
	
}
