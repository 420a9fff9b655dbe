/*
 * Reply listing GroupBean entries in data. The list is null until set, so callers guard before
 * iterating or calling size.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.GroupBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetMyAddGroupResponse extends JobnewResponse {

	/**
	 * 我创建的群
	 */
	private static final long serialVersionUID = -2357593739692046945L;

	private List<GroupBean> data;

	public List<GroupBean> getData() {
		return data;
	}

	public void setData(List<GroupBean> data) {
		this.data = data;
	}
}
