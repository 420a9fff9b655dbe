/*
 * Models a GET call to a fixed endpoint carrying one member id, with the reply typed as
 * GetMemberByIdResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMemberByIdResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMemberByIdRequest extends JobnewRequest<GetMemberByIdResponse> {

    /**
     * This is a boxed Long, so an instance that never had setMemberId called holds null, not 0.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/personal/inner/getMemberById";
    }

    @Override
    public Class<GetMemberByIdResponse> getResponseClass() {
        return GetMemberByIdResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
