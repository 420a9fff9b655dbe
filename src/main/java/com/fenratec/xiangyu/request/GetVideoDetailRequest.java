/*
 * Models a GET call to a fixed endpoint carrying one video id, with the reply typed as
 * GetVideoDetailResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetVideoDetailResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetVideoDetailRequest extends JobnewRequest<GetVideoDetailResponse> {

    /**
     * This is a boxed Long, so an instance that never had setVideoId called holds null rather than
     * 0.
     */
    private Long videoId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/hall/getVideoDetail";
    }

    @Override
    public Class<GetVideoDetailResponse> getResponseClass() {
        return GetVideoDetailResponse.class;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }
}
