/*
 * Adds a single Member payload to JobnewResponse. It remains null until setData assigns it, so
 * readers of getData must handle null.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.http.api.JobnewResponse;

public class RegisterExternResponse extends JobnewResponse {

    private static final long serialVersionUID = -1534835011076677382L;
    private Member data;

    public Member getData() {
        return data;
    }

    public void setData(Member data) {
        this.data = data;
    }

}
