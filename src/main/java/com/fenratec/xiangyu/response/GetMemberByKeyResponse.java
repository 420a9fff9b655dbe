/*
 * Carries matching NearbyMember entries in data, alongside JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.NearbyMember;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;

public class GetMemberByKeyResponse extends JobnewResponse{

	/**
	 * 根据姓名，手机号，微信，qq搜索用户
	 */
	private static final long serialVersionUID = 8383323937047612593L;
	/**
	 * The field and its accessors use ArrayList, not List, so setData accepts only ArrayList
	 * instances. The field starts empty rather than null.
	 */
	private ArrayList<NearbyMember> data=new ArrayList<NearbyMember>();
	public ArrayList<NearbyMember> getData() {
		return data;
	}
	public void setData(ArrayList<NearbyMember> data) {
		this.data = data;
	}
	
}
