/*
 * Describes one deleteMemberPic call: a POST with DeleteMemberPicResponse as the response class.
 * The picture is passed as its URL string rather than as a numeric id, the same way
 * ChangeCirclePicRequest passes one. Both fields stay null until their setters run.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.DeleteMemberPicResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class DeleteMemberPicRequest extends JobnewRequest<DeleteMemberPicResponse> {
    private Long memberId;
    private String picUrl;

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getServerUrl() {
        // Under personal/inner. Each request class names its own host.
        return "http://app.example/xy/rest/personal/inner/deleteMemberPic";
    }

    @Override
    public Class<DeleteMemberPicResponse> getResponseClass() {
        return DeleteMemberPicResponse.class;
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
