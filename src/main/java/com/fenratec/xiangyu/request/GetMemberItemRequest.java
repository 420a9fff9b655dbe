/*
 * Models a GET call to a fixed endpoint carrying one member id, with the reply typed as
 * GetMemberItemResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMemberItemResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMemberItemRequest extends JobnewRequest<GetMemberItemResponse> {

    /**
     * This is a boxed Long with no default other than null, and no validation is done when it is
     * set.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/personal/inner/getMemberItem";
    }

    @Override
    public Class<GetMemberItemResponse> getResponseClass() {
        return GetMemberItemResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
