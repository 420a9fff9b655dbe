/*
 * Describes the getArea call: a GET in the common group with GetAreaResponse as the response
 * class. It has no fields, so every instance is identical.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetAreaResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetAreaRequest extends JobnewRequest<GetAreaResponse> {
    @Override public Method getMethod() {
        return Method.GET;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/common/getArea";
    }

    @Override public Class<GetAreaResponse> getResponseClass() {
        return GetAreaResponse.class;
    }
}
