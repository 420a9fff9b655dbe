/*
 * Models a GET call to a fixed endpoint carrying one member id, with the reply typed as
 * GetMsgCountResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMsgCountResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMsgCountRequest extends JobnewRequest<GetMsgCountResponse> {

    /**
     * This boxed Long is null until setMemberId runs. The accessors come before the overrides,
     * which has no effect on behaviour.
     */
    private Long memberId;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/xiangyu/inner/getMsgCount";
    }

    @Override
    public Class<GetMsgCountResponse> getResponseClass() {
        return GetMsgCountResponse.class;
    }
}
