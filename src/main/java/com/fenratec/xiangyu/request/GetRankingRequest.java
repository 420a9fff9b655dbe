/*
 * Models a GET call to a fixed endpoint with no request fields, whose reply is typed as
 * GetRankingResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetRankingResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetRankingRequest extends JobnewRequest<GetRankingResponse> {

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * The address is a literal, so any change of host or path is made here.
     */
    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/getRanking";
    }

    @Override
    public Class<GetRankingResponse> getResponseClass() {
        return GetRankingResponse.class;
    }
}
