/*
 * Describes one deleteBlack call: a POST with DeleteBlackResponse as the response class. Unlike
 * AddBlackRequest it carries only memberId and blackId and has no sysId. Both are boxed Longs and
 * stay null until set.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.DeleteBlackResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class DeleteBlackRequest extends JobnewRequest<DeleteBlackResponse> {
    private Long memberId;
    private Long blackId;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/deleteBlack";
    }

    @Override public Class<DeleteBlackResponse> getResponseClass() {
        return DeleteBlackResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getBlackId() {
        return blackId;
    }

    public void setBlackId(Long blackId) {
        this.blackId = blackId;
    }
}
