/*
 * Carries one RankingDetailBean in data, alongside whatever JobnewResponse holds.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.RankingDetailBean;
import com.vellanex.http.api.JobnewResponse;

public class GetMyRankingResponse extends JobnewResponse{

	/**
	 * 获取个人的排行榜信息
	 */
	private static final long serialVersionUID = -8939514755457704403L;
	/**
	 * This single object stays null until setData is called.
	 */
	private RankingDetailBean data;
	public RankingDetailBean getData() {
		return data;
	}
	public void setData(RankingDetailBean data) {
		this.data = data;
	}
	
}
