/*
 * Extends JobnewResponse with a list of ItemGiveBean records.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.ItemGiveBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetVideoItemResponse extends JobnewResponse {

    private static final long serialVersionUID = 4075447281717892521L;
    /**
     * Initialised empty so getData never yields null unless setData passes null. The assigned list
     * is shared with the caller, not copied.
     */
    private List<ItemGiveBean> data = new ArrayList<ItemGiveBean>();

    public List<ItemGiveBean> getData() {
        return data;
    }

    public void setData(List<ItemGiveBean> data) {
        this.data = data;
    }

}
