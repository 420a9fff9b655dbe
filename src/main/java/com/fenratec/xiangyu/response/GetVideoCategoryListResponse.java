/*
 * Extends JobnewResponse with a list of VideoCategory entries.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.VideoCategory;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;

public class GetVideoCategoryListResponse extends JobnewResponse {

    private static final long serialVersionUID = -8261645468390644029L;
    /**
     * Typed as ArrayList rather than List, so setData accepts only ArrayList instances. It starts
     * empty, so getData is non-null until replaced.
     */
    private ArrayList<VideoCategory> data = new ArrayList<VideoCategory>();

    public ArrayList<VideoCategory> getData() {
        return data;
    }

    public void setData(ArrayList<VideoCategory> data) {
        this.data = data;
    }
}
