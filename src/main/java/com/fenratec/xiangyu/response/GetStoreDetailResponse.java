/*
 * Adds one StoreDetailBean payload to JobnewResponse. The payload stays null until setData assigns
 * it, so readers of getData must handle null.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.StoreDetailBean;
import com.vellanex.http.api.JobnewResponse;

public class GetStoreDetailResponse extends JobnewResponse {

    private static final long serialVersionUID = 4923259151101745510L;
    private StoreDetailBean data;

    public StoreDetailBean getData() {
        return data;
    }

    public void setData(StoreDetailBean data) {
        this.data = data;
    }

}
