/*
 * Reply holding ItemCategory entities in data. The list is null until set, so callers check before
 * iterating or counting.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.ItemCategory;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetItemCategoryListResponse extends JobnewResponse {

	/**
	 * 道具分类
	 */
	private static final long serialVersionUID = -2357824022225709170L;

	private List<ItemCategory> data;

	public List<ItemCategory> getData() {
		return data;
	}

	public void setData(List<ItemCategory> data) {
		this.data = data;
	}
}
