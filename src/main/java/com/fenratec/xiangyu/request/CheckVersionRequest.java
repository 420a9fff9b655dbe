/*
 * Describes one checkVersion call: a GET to an endpoint in the common group, outside the inner
 * paths, with CheckVersionResponse as the response class. Its only input is a name string, null
 * until set.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.CheckVersionResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class CheckVersionRequest extends JobnewRequest<CheckVersionResponse> {

    private String name;

    @Override public Method getMethod() {
        return Method.GET;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/common/checkVersion";
    }

    @Override public Class<CheckVersionResponse> getResponseClass() {
        return CheckVersionResponse.class;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
