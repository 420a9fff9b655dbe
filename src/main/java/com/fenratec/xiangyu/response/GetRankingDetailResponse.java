/*
 * Reply holding RankingDetailBean entries in data. The list is null until set, so callers check it
 * before iterating or counting.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.RankingDetailBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetRankingDetailResponse extends JobnewResponse {

	/**
	 * 排行榜详情
	 */
	private static final long serialVersionUID = -344234508698832077L;

	private List<RankingDetailBean> data;

	public List<RankingDetailBean> getData() {
		return data;
	}

	public void setData(List<RankingDetailBean> data) {
		this.data = data;
	}
}
