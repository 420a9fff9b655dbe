/*
 * Describes one getFriendCircle call: a GET in the find group with GetFriendCircleResponse as the
 * response class. The caller sets the member along with paging values.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetFriendCircleResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetFriendCircleRequest extends JobnewRequest<GetFriendCircleResponse> {
    private Long memberId;
    /**
     * pageNumber and pageSize are boxed Integers, so they stay null when not set. The class
     * applies no default, bound or starting index, so callers choose consistent values themselves.
     */
    private Integer pageNumber;
    private Integer pageSize;

    @Override public Method getMethod() {
        return Method.GET;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/find/inner/getFriendCircle";
    }

    @Override public Class<GetFriendCircleResponse> getResponseClass() {
        return GetFriendCircleResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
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
