/*
 * Models a GET call to a fixed endpoint carrying a source id and a target id, with the reply typed
 * as GetPersonalHomeResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetPersonalHomeResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetPersonalHomeRequest extends JobnewRequest<GetPersonalHomeResponse> {

    /**
     * Both ids are boxed Longs that start as null. They are set separately, and nothing here
     * requires them to differ or both to be present.
     */
    private Long srcId;

    /**
     * The target id is set on its own through setTargetId.
     */
    private Long targetId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/personal/inner/getPersonalHome";
    }

    @Override
    public Class<GetPersonalHomeResponse> getResponseClass() {
        return GetPersonalHomeResponse.class;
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
