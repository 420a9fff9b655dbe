/*
 * Models a POST call to a fixed endpoint carrying a member id and a gold amount, with the reply
 * typed as GoldGetForOnlineTimeResponse.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GoldGetForOnlineTimeResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GoldGetForOnlineTimeRequest extends JobnewRequest<GoldGetForOnlineTimeResponse> {

    /**
     * This is a boxed Long, so an instance built without setMemberId holds null.
     */
    private Long memberId;

    /**
     * The gold amount is a boxed Integer that stays null when never set. Nothing here refuses
     * negative or zero amounts.
     */
    private Integer gold;

    /**
     * It uses POST rather than GET, matching GoldGetForEverydayRequest and unlike the read-only
     * calls alongside it.
     */
    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String getServerUrl() {
        return "http://api.service.example/xy/rest/find/inner/goldGetForOnlineTime";
    }

    @Override
    public Class<GoldGetForOnlineTimeResponse> getResponseClass() {
        return GoldGetForOnlineTimeResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }
}
