/*
 * Describes one getFriendValid call: a GET with GetFriendValidResponse as the response class. It
 * is the read-side counterpart of the agreeFriendValid POST. Its only input is memberId, a boxed
 * Long that stays null until set.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetFriendValidResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetFriendValidRequest extends JobnewRequest<GetFriendValidResponse> {
    private Long memberId;

    @Override public Method getMethod() {
        return Method.GET;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/getFriendValid";
    }

    @Override public Class<GetFriendValidResponse> getResponseClass() {
        return GetFriendValidResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
