/*
 * Describes one changeCirclePic call in the find group: a POST with ChangeCirclePicResponse as the
 * response class. It carries the member id and the new picture as a URL string, both null until
 * set, and does no checking of its own.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ChangeCirclePicResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class ChangeCirclePicRequest extends JobnewRequest<ChangeCirclePicResponse> {
    private Long memberId;
    private String picUrl;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/find/inner/changeCirclePic";
    }

    @Override public Class<ChangeCirclePicResponse> getResponseClass() {
        return ChangeCirclePicResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
