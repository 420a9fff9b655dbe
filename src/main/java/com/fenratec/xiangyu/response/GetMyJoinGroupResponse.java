/*
 * Reply that reuses ContactBean as the element type of data. The list is null until set, so guard
 * before iterating.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.ContactBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetMyJoinGroupResponse extends JobnewResponse {

	/**
	 * 我加入的群，按字母分组（ContactBean.groupList）
	 */
	private static final long serialVersionUID = 975784448288786000L;

	private List<ContactBean> data;

	public List<ContactBean> getData() {
		return data;
	}

	public void setData(List<ContactBean> data) {
		this.data = data;
	}
}
