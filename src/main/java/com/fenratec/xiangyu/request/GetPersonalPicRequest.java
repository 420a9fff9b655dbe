/*
 * Models a GET call to a fixed endpoint carrying a source id and a target id, with the reply typed
 * as GetPersonalPicResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetPersonalPicResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetPersonalPicRequest extends JobnewRequest<GetPersonalPicResponse> {

    /**
     * Each id is a boxed Long that stays null until its setter runs. No relation between the two
     * is enforced here.
     */
    private Long srcId;

    /**
     * The target id has no default other than null.
     */
    private Long targetId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/personal/inner/getPersonalPic";
    }

    @Override
    public Class<GetPersonalPicResponse> getResponseClass() {
        return GetPersonalPicResponse.class;
    }

    public Long getSrcId() {
        return srcId;
    }

    public void setSrcId(Long srcId) {
        this.srcId = srcId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }
}
