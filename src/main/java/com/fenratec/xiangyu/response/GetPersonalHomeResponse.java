/*
 * Carries one PersonalHomeBean in data, alongside the JobnewResponse fields.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.PersonalHomeBean;
import com.vellanex.http.api.JobnewResponse;

public class GetPersonalHomeResponse extends JobnewResponse{

	/**
	 * 获取用户个人主页
	 */
	private static final long serialVersionUID = -9076705287839752465L;

	/**
	 * A single object rather than a list, so it stays null until setData runs.
	 */
	private PersonalHomeBean data;

	public PersonalHomeBean getData() {
		return data;
	}

	public void setData(PersonalHomeBean data) {
		this.data = data;
	}
	
	
	
}
