/*
 * Carries a list of NearbyMember entries in data, on top of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.NearbyMember;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetNearbyMemberResponse extends JobnewResponse{

	/**
	 * 获取附近所有用户
	 */
	private static final long serialVersionUID = -4560195705010530653L;
	/**
	 * It starts as an empty ArrayList, so getData returns a list of size 0 rather than null until
	 * setData replaces it.
	 */
	private List<NearbyMember> data=new ArrayList<NearbyMember>();
	public List<NearbyMember> getData() {
		return data;
	}
	public void setData(List<NearbyMember> data) {
		this.data = data;
	}
	
	
}
