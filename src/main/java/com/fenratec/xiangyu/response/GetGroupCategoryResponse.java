/*
 * Reply holding GroupCategory entities in data. The list is null until set, so callers check
 * before iterating or counting.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.GroupCategory;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetGroupCategoryResponse extends JobnewResponse {

	/**
	 * 群分类
	 */
	private static final long serialVersionUID = 3581385151459133873L;

	private List<GroupCategory> data;

	public List<GroupCategory> getData() {
		return data;
	}

	public void setData(List<GroupCategory> data) {
		this.data = data;
	}
}
