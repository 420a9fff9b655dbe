/*
 * Describes one agreeFriendValid call: a POST to a fixed endpoint, with AgreeFriendValidResponse
 * as the response class given to JobnewRequest. The caller sets the member, the application id and
 * sysId. All three are boxed Longs, so any one not set stays null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AgreeFriendValidResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class AgreeFriendValidRequest extends JobnewRequest<AgreeFriendValidResponse> {
    private Long memberId;
    /**
     * applyId names the application being agreed to. It is separate from memberId and must be set
     * explicitly.
     */
    private Long applyId;
    private Long sysId;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/agreeFriendValid";
    }

    @Override public Class<AgreeFriendValidResponse> getResponseClass() {
        return AgreeFriendValidResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public Long getSysId() {
        return sysId;
    }

    public void setSysId(Long sysId) {
        this.sysId = sysId;
    }
}
