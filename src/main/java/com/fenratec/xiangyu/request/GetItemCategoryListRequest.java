/*
 * Models a GET call with no request fields to a fixed endpoint; the reply is typed as
 * GetItemCategoryListResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetItemCategoryListResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetItemCategoryListRequest extends JobnewRequest<GetItemCategoryListResponse> {

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    /**
     * The full address is a literal, so sending this call to another host means editing this
     * method.
     */
    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/getItemCategoryList";
    }

    @Override
    public Class<GetItemCategoryListResponse> getResponseClass() {
        return GetItemCategoryListResponse.class;
    }
}
