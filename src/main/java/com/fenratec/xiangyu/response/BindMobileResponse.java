/*
 * Carries one Member in data, on top of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.http.api.JobnewResponse;

public class BindMobileResponse extends JobnewResponse{

	/**
	 * 绑定手机
	 */
	private static final long serialVersionUID = -4407344879982979560L;
    /**
     * It stays null until setData is called, so readers must check for null.
     */
    private Member data;

	public Member getData() {
		return data;
	}

	public void setData(Member data) {
		this.data = data;
	}
	
	
}
