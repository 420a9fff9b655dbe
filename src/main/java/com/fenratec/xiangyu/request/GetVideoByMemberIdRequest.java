/*
 * Models a GET call to a fixed endpoint carrying a member id, a target id, a page size and a page
 * number, with the reply typed as GetVideoByMemberIdResponse. Each value has its own setter, and
 * no setter depends on another.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetVideoByMemberIdResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetVideoByMemberIdRequest extends JobnewRequest<GetVideoByMemberIdResponse> {

    /**
     * This is a primitive int, so an unset page size reads as 0. No check here refuses 0 or a
     * negative size.
     */
    private int pageSize;

    /**
     * The page number is also a primitive int and defaults to 0 when setPageNumber is never
     * called.
     */
    private int pageNumber;

    /**
     * Unlike the paging ints, this is a boxed Long and can be null if left unset.
     */
    private Long memberId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/personal/inner/getVideoByMemberId";
    }

    @Override
    public Class<GetVideoByMemberIdResponse> getResponseClass() {
        return GetVideoByMemberIdResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * This field is declared after the accessors, but it is an ordinary instance field like the
     * rest. It stays null until setTargetId runs.
     */
    private Long targetId;

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

}
