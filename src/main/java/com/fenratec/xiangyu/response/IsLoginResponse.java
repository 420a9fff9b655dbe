/*
 * Adds a single Member payload to JobnewResponse. The payload is null until setData assigns one,
 * so callers of getData must allow for null.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.http.api.JobnewResponse;

public class IsLoginResponse extends JobnewResponse {

    private static final long serialVersionUID = -1037124342679872526L;
    private Member data;

    public Member getData() {
        return data;
    }

    public void setData(Member data) {
        this.data = data;
    }
}
