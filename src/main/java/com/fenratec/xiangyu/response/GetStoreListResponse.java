/*
 * Reply holding StoreBean entries in data. The list is null until set, so guard it before
 * iterating or counting.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.StoreBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetStoreListResponse extends JobnewResponse {

	/**
	 * 商铺列表
	 */
	private static final long serialVersionUID = 4558202867866156889L;

	private List<StoreBean> data;

	public List<StoreBean> getData() {
		return data;
	}

	public void setData(List<StoreBean> data) {
		this.data = data;
	}
}
