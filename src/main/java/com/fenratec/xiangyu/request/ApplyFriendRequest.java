/*
 * Describes one applyFriend call: a POST to a fixed endpoint with ApplyFriendResponse as the
 * response class. The caller sets the applying member, the target friendId and a free-text content
 * string. The ids are boxed Longs and content is a String, so unset fields remain null.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ApplyFriendResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class ApplyFriendRequest extends JobnewRequest<ApplyFriendResponse> {
    private Long memberId;
    private Long friendId;
    /**
     * Plain text sent with the application; the class neither checks nor trims it.
     */
    private String content;

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/applyFriend";
    }

    @Override public Class<ApplyFriendResponse> getResponseClass() {
        return ApplyFriendResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getFriendId() {
        return friendId;
    }

    public void setFriendId(Long friendId) {
        this.friendId = friendId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
