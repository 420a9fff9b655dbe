/*
 * Carries one StoreBean in data, next to the fields of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.StoreBean;
import com.vellanex.http.api.JobnewResponse;

public class GetMyStoreResponse extends JobnewResponse{

	/**
	 * 获取我的店铺
	 */
	private static final long serialVersionUID = -8504666910346087911L;
	/**
	 * It is null until setData runs, for example when no store comes back.
	 */
	private StoreBean data;
	public StoreBean getData() {
		return data;
	}
	public void setData(StoreBean data) {
		this.data = data;
	}
	
}
