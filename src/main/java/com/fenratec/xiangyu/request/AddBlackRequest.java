/*
 * Describes one addBlack call: the overrides hand JobnewRequest the POST method, a fixed endpoint
 * and AddBlackResponse as the response class. The caller fills the three ids through setters
 * before passing the request on. Each id is a boxed Long, so any one left unset stays null rather
 * than 0.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddBlackResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class AddBlackRequest extends JobnewRequest<AddBlackResponse> {
    private Long memberId;
    private Long blackId;
    /**
     * DeleteBlackRequest carries no sysId, so this id is needed only when adding.
     */
    private Long sysId;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/addBlack";
    }

    @Override public Class<AddBlackResponse> getResponseClass() {
        return AddBlackResponse.class;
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

    public Long getSysId() {
        return sysId;
    }

    public void setSysId(Long sysId) {
        this.sysId = sysId;
    }
}
