/*
 * Models a GET call to a fixed endpoint whose reply is typed as GetGoldGiveResponse. The caller
 * sets the member id on the object before it is handed to the JobnewRequest handling.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetGoldGiveResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetGoldGiveRequest extends JobnewRequest<GetGoldGiveResponse> {

    /**
     * This is a boxed Long, so it stays null until setMemberId runs. Nothing in this class rejects
     * a null or non-positive id.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/inner/getGoldGive";
    }

    @Override
    public Class<GetGoldGiveResponse> getResponseClass() {
        return GetGoldGiveResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
