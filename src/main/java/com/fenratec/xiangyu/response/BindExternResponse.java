/*
 * Carries the bound Member in data, next to the fields of JobnewResponse.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.http.api.JobnewResponse;

public class BindExternResponse extends JobnewResponse{

	/**
	 * 绑定用户（第三方）
	 */
	private static final long serialVersionUID = -3001755456258111852L;
    /**
     * It stays null until setData runs, for example when no member comes back.
     */
    private Member data;

	public Member getData() {
		return data;
	}

	public void setData(Member data) {
		this.data = data;
	}
	
	
}
