/*
 * Reply holding the blacklist as a list of BlackListBean. data is null until set, so guard it
 * before iterating.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.BlackListBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetBlackListResponse extends JobnewResponse {

	/**
	 * 黑名单
	 */
	private static final long serialVersionUID = -141814541095086126L;

	private List<BlackListBean> data;

	public List<BlackListBean> getData() {
		return data;
	}

	public void setData(List<BlackListBean> data) {
		this.data = data;
	}
}
