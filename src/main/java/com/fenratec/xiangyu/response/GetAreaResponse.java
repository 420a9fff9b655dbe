/*
 * Reply holding a list of AreaBean groups in data. It is null until set, so guard it before
 * iterating or calling size.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.AreaBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class GetAreaResponse extends JobnewResponse {

	/**
	 * 按字母分组的地区
	 */
	private static final long serialVersionUID = -1605726750164445633L;

	private List<AreaBean> data;

	public List<AreaBean> getData() {
		return data;
	}

	public void setData(List<AreaBean> data) {
		this.data = data;
	}
}
