/*
 * Carries one Member in data, next to the JobnewResponse fields.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.http.api.JobnewResponse;

public class GetMemberByIdResponse extends JobnewResponse{

	/** 
	 * 单个会员搜索
	 */
	private static final long serialVersionUID = -3503958669518308666L;
    /**
     * It is null until setData runs, so callers must check it before use.
     */
    private Member data;

	public Member getData() {
		return data;
	}

	public void setData(Member data) {
		this.data = data;
	}

	
	
}
