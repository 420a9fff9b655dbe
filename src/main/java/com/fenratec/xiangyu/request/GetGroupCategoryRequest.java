/*
 * Models a GET call that carries no request fields and whose reply is typed as
 * GetGroupCategoryResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetGroupCategoryResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetGroupCategoryRequest extends JobnewRequest<GetGroupCategoryResponse> {

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/xiangyu/getGroupCategory";
    }

    /**
     * The class literal must match the generic argument of JobnewRequest, or this return type
     * would not compile.
     */
    @Override
    public Class<GetGroupCategoryResponse> getResponseClass() {
        return GetGroupCategoryResponse.class;
    }
}
