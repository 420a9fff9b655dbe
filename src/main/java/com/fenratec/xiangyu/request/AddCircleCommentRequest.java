/*
 * Describes one addCircleComment call: a POST to a fixed endpoint in the find group, with
 * AddCircleCommentResponse named as the response class JobnewRequest works with. The caller sets
 * the commenting member, the text, the circle and a parent member through setters. The ids are
 * boxed Longs and content is a String, so any field left unset stays null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.AddCircleCommentResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class AddCircleCommentRequest extends JobnewRequest<AddCircleCommentResponse> {
    private Long memberId;
    private String content;
    /**
     * A second member id kept apart from memberId; the class never copies one into the other, so
     * each must be set on its own.
     */
    private Long parentMemberId;
    private Long circleId;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/find/inner/addCircleComment";
    }

    @Override public Class<AddCircleCommentResponse> getResponseClass() {
        return AddCircleCommentResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getParentMemberId() {
        return parentMemberId;
    }

    public void setParentMemberId(Long parentMemberId) {
        this.parentMemberId = parentMemberId;
    }

    public Long getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }
}
