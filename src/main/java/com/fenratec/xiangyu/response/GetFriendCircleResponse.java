/*
 * Carries a list of FriendCircleBean entries in data, on top of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetFriendCircleResponse extends JobnewResponse{

	/**
	 * 朋友圈信息
	 */
	private static final long serialVersionUID = -8696249331813229429L;
    /**
     * The field starts as an empty ArrayList, so getData returns an empty list rather than null
     * unless setData was given null.
     */
    private List<FriendCircleBean> data=new ArrayList<FriendCircleBean>();
	public List<FriendCircleBean> getData() {
		return data;
	}
	public void setData(List<FriendCircleBean> data) {
		this.data = data;
	}
	
	
}
