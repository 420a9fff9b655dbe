/*
 * Models a GET call to a fixed endpoint with no request fields, whose reply is typed as
 * GetStoreCategoryListResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetStoreCategoryListResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetStoreCategoryListRequest extends JobnewRequest<GetStoreCategoryListResponse> {

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * The address is hard-coded, so pointing this call elsewhere requires editing this method.
     */
    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/store/getStoreCategoryList";
    }

    @Override
    public Class<GetStoreCategoryListResponse> getResponseClass() {
        return GetStoreCategoryListResponse.class;
    }
}
