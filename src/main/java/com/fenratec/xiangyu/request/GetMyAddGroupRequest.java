/*
 * Models a GET call to a fixed endpoint carrying one member id, with the reply typed as
 * GetMyAddGroupResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMyAddGroupResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMyAddGroupRequest extends JobnewRequest<GetMyAddGroupResponse> {

    /**
     * This is a boxed Long, so leaving it unset gives null rather than 0. Nothing here checks its
     * range.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/xiangyu/inner/getMyAddGroup";
    }

    @Override
    public Class<GetMyAddGroupResponse> getResponseClass() {
        return GetMyAddGroupResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
