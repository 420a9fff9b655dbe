/*
 * Extends JobnewResponse with a list of VideoBean entries.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.VideoBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;

public class GetVideoListByCategoryIdResponse extends JobnewResponse {

    private static final long serialVersionUID = -3970764116748989722L;
    /**
     * Declared as ArrayList, so setData accepts only that class. It starts empty, and a list given
     * to setData is stored by reference.
     */
    private ArrayList<VideoBean> data = new ArrayList<VideoBean>();


    public ArrayList<VideoBean> getData() {
        return data;
    }

    public void setData(ArrayList<VideoBean> data) {
        this.data = data;
    }
}
