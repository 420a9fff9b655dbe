/*
 * Adds one Member payload to JobnewResponse. It stays null until setData is called, so getData may
 * return null.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.http.api.JobnewResponse;

public class LoginResponse extends JobnewResponse {

    private static final long serialVersionUID = 8878562261762871647L;
    private Member data;

    public Member getData() {
        return data;
    }

    public void setData(Member data) {
        this.data = data;
    }
}
