/*
 * Reply holding ItemBean groups in data. The list is null until set, so callers check it before
 * iterating.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.ItemBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetItemResponse extends JobnewResponse {

	/**
	 * 按类型分组的道具
	 */
	private static final long serialVersionUID = 1190904105982178127L;

	private List<ItemBean> data;

	public List<ItemBean> getData() {
		return data;
	}

	public void setData(List<ItemBean> data) {
		this.data = data;
	}
}
