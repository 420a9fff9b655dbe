/*
 * Models a GET call to a fixed endpoint carrying a member id and a sort field name, with the reply
 * typed as GetMyRankingResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMyRankingResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMyRankingRequest extends JobnewRequest<GetMyRankingResponse> {

    /**
     * This boxed Long is null until setMemberId runs.
     */
    private Long memberId;

    /**
     * The sort field is a free-form string. No list of allowed names is checked here, and null or
     * empty values are kept as given.
     */
    private String sortField;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/inner/getMyRanking";
    }

    @Override
    public Class<GetMyRankingResponse> getResponseClass() {
        return GetMyRankingResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }
}
