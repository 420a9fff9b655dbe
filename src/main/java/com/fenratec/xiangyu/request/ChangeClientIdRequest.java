/*
 * Describes one changeClientId call in the personal group: a POST whose response class is
 * ChangeClientIdResponse. The caller sets the member and a clientId string through setters. Both
 * fields stay null until set, and the class applies no format check to clientId.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ChangeClientIdResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class ChangeClientIdRequest extends JobnewRequest<ChangeClientIdResponse> {
    private Long memberId;
    private String clientId;

    @Override public Method getMethod() {
        return Method.POST;
    }

    /**
     * Each request class names its own host, so a server move means changing each of them.
     */
    @Override public String getServerUrl () {
        return "http://app.example/xy/rest/personal/inner/changeClientId";
    }

    @Override public Class<ChangeClientIdResponse> getResponseClass() {
        return ChangeClientIdResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
