/*
 * Models a GET call to a fixed endpoint carrying a source id, a target id, and paging values, with
 * the reply typed as GetMyCircleResponse. Each value is set independently through its own setter.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetMyCircleResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetMyCircleRequest extends JobnewRequest<GetMyCircleResponse> {

    /**
     * srcId and targetId are separate Longs, each null until set. Nothing here requires them to
     * differ or requires both to be present.
     */
    private Long srcId;

    private Long targetId;

    /**
     * This is a boxed Integer, so an unset page number stays null. That differs from the int
     * paging fields of GetMemberGiveItemRequest, which default to 0.
     */
    private Integer pageNumber;

    /**
     * The page size follows the same rule: it is null when never set, and no bound is applied
     * here.
     */
    private Integer pageSize;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/inner/getMyCircle";
    }

    @Override
    public Class<GetMyCircleResponse> getResponseClass() {
        return GetMyCircleResponse.class;
    }

    public Long getSrcId() {
        return srcId;
    }

    public void setSrcId(Long srcId) {
        this.srcId = srcId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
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
