/*
 * Reply holding ViewRecord entities in data. The list is null until set, so guard it before
 * iterating or counting.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.ViewRecord;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetNearbyViewMemberResponse extends JobnewResponse {

	/**
	 * 看过我的人
	 */
	private static final long serialVersionUID = 2688316145241092575L;

	private List<ViewRecord> data;

	public List<ViewRecord> getData() {
		return data;
	}

	public void setData(List<ViewRecord> data) {
		this.data = data;
	}
}
