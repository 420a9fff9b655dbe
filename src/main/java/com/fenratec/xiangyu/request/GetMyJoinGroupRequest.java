/*
 * Models a GET call to a fixed endpoint carrying one member id, with the reply typed as
 * GetMyJoinGroupResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMyJoinGroupResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMyJoinGroupRequest extends JobnewRequest<GetMyJoinGroupResponse> {

    /**
     * This is a boxed Long, so an instance built without setMemberId holds null, not 0.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/xiangyu/inner/getMyJoinGroup";
    }

    @Override
    public Class<GetMyJoinGroupResponse> getResponseClass() {
        return GetMyJoinGroupResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
