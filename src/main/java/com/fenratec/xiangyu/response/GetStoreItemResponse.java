/*
 * Extends JobnewResponse with a list of ItemGiveBean records.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.ItemGiveBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetStoreItemResponse extends JobnewResponse {

    private static final long serialVersionUID = -5592247459526817444L;
    /**
     * Starts as an empty list rather than null. setData keeps the caller's own list, so later
     * changes to that list show through getData.
     */
    private List<ItemGiveBean> data = new ArrayList<ItemGiveBean>();

    public List<ItemGiveBean> getData() {
        return data;
    }

    public void setData(List<ItemGiveBean> data) {
        this.data = data;
    }

}
