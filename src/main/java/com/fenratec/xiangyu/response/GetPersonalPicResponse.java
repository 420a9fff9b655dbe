/*
 * Carries one PersonalHomePicBean in data, next to whatever JobnewResponse holds.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.PersonalHomePicBean;
import com.vellanex.http.api.JobnewResponse;

public class GetPersonalPicResponse extends JobnewResponse{

	/**
	 * 个人展板
	 */
	private static final long serialVersionUID = 7353530905017836915L;

	/**
	 * It has no initial value, so getData returns null until setData is called.
	 */
	private PersonalHomePicBean  data;

	public PersonalHomePicBean getData() {
		return data;
	}

	public void setData(PersonalHomePicBean data) {
		this.data = data;
	}
	
	
}
