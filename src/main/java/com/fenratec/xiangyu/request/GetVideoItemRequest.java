/*
 * Models a GET call to a fixed endpoint carrying a video id and paging values, with the reply
 * typed as GetVideoItemResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetVideoItemResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetVideoItemRequest extends JobnewRequest<GetVideoItemResponse> {

    /**
     * This boxed Long is null until setVideoId runs, and no validation is done here.
     */
    private Long videoId;

    /**
     * These are boxed Integers, so unset paging values are null rather than 0.
     */
    private Integer pageNumber;

    /**
     * The page size is null when never set, and nothing here limits its value.
     */
    private Integer pageSize;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/hall/getVideoItem";
    }

    @Override
    public Class<GetVideoItemResponse> getResponseClass() {
        return GetVideoItemResponse.class;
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
