/*
 * Carries a member's own circle posts as a list of PersonalFriendCircleBean entries in data, on
 * top of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.PersonalFriendCircleBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMyCircleResponse extends JobnewResponse{

	/**
	 * 获取个人朋友圈
	 */
	private static final long serialVersionUID = -7644714956227379830L;
    /**
     * It starts as an empty ArrayList, so iterating an unset reply runs zero times instead of
     * throwing on null.
     */
    private List<PersonalFriendCircleBean> data=new ArrayList<PersonalFriendCircleBean>();
	public List<PersonalFriendCircleBean> getData() {
		return data;
	}
	public void setData(List<PersonalFriendCircleBean> data) {
		this.data = data;
	}

	
	
}
