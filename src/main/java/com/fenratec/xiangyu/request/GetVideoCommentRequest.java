/*
 * Models a GET call to a fixed endpoint carrying a video id and paging values, with the reply
 * typed as GetVideoCommentResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetVideoCommentResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetVideoCommentRequest extends JobnewRequest<GetVideoCommentResponse> {

    /**
     * This is a boxed Long, null until setVideoId runs. Nothing here checks it.
     */
    private Long videoId;

    /**
     * The paging values are boxed Integers, so unset ones stay null instead of defaulting to 0.
     */
    private Integer pageNumber;

    /**
     * The page size follows the same rule and has no bound applied here.
     */
    private Integer pageSize;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/hall/getVideoComment";
    }

    @Override
    public Class<GetVideoCommentResponse> getResponseClass() {
        return GetVideoCommentResponse.class;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
