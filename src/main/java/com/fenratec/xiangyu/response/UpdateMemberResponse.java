/*
 * Adds one Member payload to JobnewResponse. It is null until setData stores a Member, so callers
 * of getData must allow for null.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.http.api.JobnewResponse;

public class UpdateMemberResponse extends JobnewResponse {

    private static final long serialVersionUID = -3163000703230207289L;
    private Member data;

    public Member getData() {
        return data;
    }

    public void setData(Member data) {
        this.data = data;
    }
}
