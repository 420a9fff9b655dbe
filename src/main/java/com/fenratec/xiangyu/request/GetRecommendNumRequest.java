/*
 * Models a GET call to a fixed endpoint carrying one member id, with the reply typed as
 * GetRecommendNumResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetRecommendNumResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetRecommendNumRequest extends JobnewRequest<GetRecommendNumResponse> {
    /**
     * This is a boxed Long, so leaving it unset gives null instead of 0. Nothing here limits its
     * value.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/inner/getRecommendNum";
    }

    @Override
    public Class<GetRecommendNumResponse> getResponseClass() {
        return GetRecommendNumResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
