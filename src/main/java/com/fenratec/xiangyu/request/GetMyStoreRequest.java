/*
 * Models a GET call to a fixed endpoint carrying one member id, with the reply typed as
 * GetMyStoreResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMyStoreResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMyStoreRequest extends JobnewRequest<GetMyStoreResponse> {
    /**
     * This is a boxed Long, so it stays null until setMemberId runs, and it is not validated.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/inner/getMyStore";
    }

    @Override
    public Class<GetMyStoreResponse> getResponseClass() {
        return GetMyStoreResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
