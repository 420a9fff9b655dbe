/*
 * Reply holding ContactBean groups in data. It is null until set, so guard it before iterating
 * over the groups.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.ContactBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetContactListResponse extends JobnewResponse {

	/**
	 * 按字母分组的好友
	 */
	private static final long serialVersionUID = 4100117385862681032L;

	private List<ContactBean> data;

	public List<ContactBean> getData() {
		return data;
	}

	public void setData(List<ContactBean> data) {
		this.data = data;
	}
}
