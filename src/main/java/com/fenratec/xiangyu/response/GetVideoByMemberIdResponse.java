/*
 * Extends JobnewResponse with a list of MemberVideo entries.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.MemberVideo;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;
import java.util.List;

public class GetVideoByMemberIdResponse extends JobnewResponse {

    private static final long serialVersionUID = 6808765564712883818L;
    /**
     * Begins empty, so getData is non-null unless setData is given null. setData stores the passed
     * list itself, not a copy.
     */
    private List<MemberVideo> data = new ArrayList<MemberVideo>();

    public List<MemberVideo> getData() {
        return data;
    }

    public void setData(List<MemberVideo> data) {
        this.data = data;
    }

}
