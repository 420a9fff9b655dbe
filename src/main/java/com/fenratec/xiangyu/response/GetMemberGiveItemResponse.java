/*
 * Carries a list of ItemGiveDetailBean records in data, on top of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.ItemGiveDetailBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMemberGiveItemResponse extends JobnewResponse{

	/**
	 * 获取物件赠送详细信息
	 */
	private static final long serialVersionUID = 6611100435248847222L;
    /**
     * It starts as an empty ArrayList, so getData gives a list of size 0, not null, until setData
     * replaces it.
     */
    private List<ItemGiveDetailBean> data=new ArrayList<ItemGiveDetailBean>();
	public List<ItemGiveDetailBean> getData() {
		return data;
	}
	public void setData(List<ItemGiveDetailBean> data) {
		this.data = data;
	}
	
}
