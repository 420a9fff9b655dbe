/*
 * Models a GET call to a fixed endpoint with no request fields, whose reply is typed as
 * GetVideoCategoryListResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetVideoCategoryListResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetVideoCategoryListRequest extends JobnewRequest<GetVideoCategoryListResponse> {

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * The address is a literal, so moving the call to another host means changing it here.
     */
    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/hall/getVideoCategoryList";
    }

    @Override
    public Class<GetVideoCategoryListResponse> getResponseClass() {
        return GetVideoCategoryListResponse.class;
    }
}
