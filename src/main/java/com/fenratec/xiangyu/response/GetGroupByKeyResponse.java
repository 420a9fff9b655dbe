/*
 * Reply listing GroupBean results. data is declared as the concrete ArrayList, not List, so the
 * setter accepts only an ArrayList.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.GroupBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;

public class GetGroupByKeyResponse extends JobnewResponse {

	/**
	 * 按关键字或分类查群
	 */
	private static final long serialVersionUID = 4441068677716707336L;

	private ArrayList<GroupBean> data;

	public ArrayList<GroupBean> getData() {
		return data;
	}

	public void setData(ArrayList<GroupBean> data) {
		this.data = data;
	}
}
