/*
 * Describes one agreeGroupValid call, a POST whose response class is AgreeGroupValidResponse. It
 * mirrors AgreeFriendValidRequest, except that a groupId takes the place of memberId. applyId and
 * sysId are carried the same way as in that class. Every field is a boxed Long and stays null
 * until its setter runs.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AgreeGroupValidResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class AgreeGroupValidRequest extends JobnewRequest<AgreeGroupValidResponse> {
    private Long groupId;
    private Long applyId;
    private Long sysId;

    @Override public Method getMethod() {
        return Method.POST;
    }

    /**
     * Each request class names its own host, so a server move means changing every one of them.
     */
    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/agreeGroupValid";
    }

    @Override public Class<AgreeGroupValidResponse> getResponseClass() {
        return AgreeGroupValidResponse.class;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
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
