/*
 * Adds one VideoDetailBean payload to JobnewResponse. It remains null until setData is called, so
 * getData can return null.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.VideoDetailBean;
import com.vellanex.http.api.JobnewResponse;

public class GetVideoDetailResponse extends JobnewResponse {
    private static final long serialVersionUID = -5337397961767443761L;
    private VideoDetailBean data;

    public VideoDetailBean getData() {
        return data;
    }

    public void setData(VideoDetailBean data) {
        this.data = data;
    }
}
