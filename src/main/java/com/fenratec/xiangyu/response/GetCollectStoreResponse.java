/*
 * Reply listing StoreBean entries for collected shops. data is null until set, so callers guard
 * before iterating or counting.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.StoreBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetCollectStoreResponse extends JobnewResponse {

	/**
	 * 我收藏的商铺
	 */
	private static final long serialVersionUID = -875093079489877964L;

	private List<StoreBean> data;

	public List<StoreBean> getData() {
		return data;
	}

	public void setData(List<StoreBean> data) {
		this.data = data;
	}
}
