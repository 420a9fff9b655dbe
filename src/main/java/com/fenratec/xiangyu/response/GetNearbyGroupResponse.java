/*
 * Reply holding Group entities in data. The list is null until set, so guard it before iterating
 * or counting.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Group;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetNearbyGroupResponse extends JobnewResponse {

	/**
	 * 附近的群
	 */
	private static final long serialVersionUID = -4132342861301349785L;

	private List<Group> data;

	public List<Group> getData() {
		return data;
	}

	public void setData(List<Group> data) {
		this.data = data;
	}
}
