/*
 * Describes one bindExtern call in the personal group: a POST with BindExternResponse as the
 * response class JobnewRequest receives. The caller sets the member, an openid string and a
 * loginType.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.BindExternResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class BindExternRequest extends JobnewRequest<BindExternResponse> {
    private Long memberId;
    private String openid;
    /**
     * loginType is a primitive int, so a request whose setter is never called carries 0 instead of
     * null, unlike memberId and openid.
     */
    private int loginType;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/personal/inner/bindExtern";
    }

    @Override public Class<BindExternResponse> getResponseClass() {
        return BindExternResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
