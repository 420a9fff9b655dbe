/*
 * Carries one RankingBean in data, on top of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.RankingBean;
import com.vellanex.http.api.JobnewResponse;

public class GetRankingResponse extends JobnewResponse{

	/**
	 * 获取排行榜信息
	 */
	private static final long serialVersionUID = 2356123067123325265L;
	/**
	 * It stays null until setData runs, so readers must check it.
	 */
	private RankingBean data;
	public RankingBean getData() {
		return data;
	}
	public void setData(RankingBean data) {
		this.data = data;
	}
	
}
