/*
 * Carries a list of SystemMessageBean entries in data, on top of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.SystemMessageBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetItemMessageResponse extends JobnewResponse{

	/**
	 * 获取物件赠送
	 */
	private static final long serialVersionUID = -110465334819423305L;
    /**
     * It starts empty, so getData returns a list of size 0 rather than null until setData replaces
     * it.
     */
    private List<SystemMessageBean> data=new ArrayList<SystemMessageBean>();
	public List<SystemMessageBean> getData() {
		return data;
	}
	public void setData(List<SystemMessageBean> data) {
		this.data = data;
	}
	
}
