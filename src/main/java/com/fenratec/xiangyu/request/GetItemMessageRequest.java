/*
 * Models a GET call to a fixed endpoint carrying a single member id, with the reply typed as
 * GetItemMessageResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetItemMessageResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetItemMessageRequest extends JobnewRequest<GetItemMessageResponse> {

    /**
     * Because the field is a boxed Long rather than a primitive, leaving it unset gives null
     * instead of 0.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/xiangyu/inner/getItemMessage";
    }

    @Override
    public Class<GetItemMessageResponse> getResponseClass() {
        return GetItemMessageResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
