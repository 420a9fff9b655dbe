/*
 * Describes one getBlackList call: a GET, unlike the POST used by the add and delete black calls,
 * with GetBlackListResponse as the response class. Its only input is memberId, null until set.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetBlackListResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetBlackListRequest extends JobnewRequest<GetBlackListResponse> {
    private Long memberId;

    @Override public Method getMethod() {
        return Method.GET;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/getBlackList";
    }

    @Override public Class<GetBlackListResponse> getResponseClass() {
        return GetBlackListResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
