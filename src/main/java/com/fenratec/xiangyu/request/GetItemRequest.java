/*
 * Models a GET call to a fixed endpoint carrying one category id, with the reply typed as
 * GetItemResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetItemResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetItemRequest extends JobnewRequest<GetItemResponse> {

    /**
     * This boxed Long is null until setCategoryId runs. No check here limits its value or refuses
     * null.
     */
    private Long categoryId;

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/getItem";
    }

    @Override
    public Class<GetItemResponse> getResponseClass() {
        return GetItemResponse.class;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
