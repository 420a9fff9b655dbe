/*
 * Describes one deleteCircle call: a POST with DeleteCircleResponse as the response class. Its
 * endpoint sits in the personal group, while the other circle calls shown (comment, picture,
 * listing) use the find group. The caller sets the member and the circle id.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.DeleteCircleResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class DeleteCircleRequest extends JobnewRequest<DeleteCircleResponse> {
    private Long memberId;
    private Long circleId;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/personal/inner/deleteCircle";
    }

    @Override public Class<DeleteCircleResponse> getResponseClass() {
        return DeleteCircleResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }
}
