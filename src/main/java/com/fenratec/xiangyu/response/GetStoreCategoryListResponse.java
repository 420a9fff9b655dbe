/*
 * Extends JobnewResponse with a list of StoreCategory entries. The list starts empty, so getData
 * returns a non-null list until setData replaces it.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.StoreCategory;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetStoreCategoryListResponse extends JobnewResponse {

    private static final long serialVersionUID = 8092549256143112881L;
    private List<StoreCategory> data = new ArrayList<StoreCategory>();

    public List<StoreCategory> getData() {
        return data;
    }

    public void setData(List<StoreCategory> data) {
        this.data = data;
    }
}
