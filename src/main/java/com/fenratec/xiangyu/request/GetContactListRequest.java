/*
 * Describes one getContactList call: a GET with GetContactListResponse as the response class. It
 * carries the member id together with a coordinate pair.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.GetContactListResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class GetContactListRequest extends JobnewRequest<GetContactListResponse> {
    private Long memberId;
    /**
     * Boxed Doubles, as in ChangeLocationRequest, so a request built without a position carries
     * null coordinates rather than 0.0.
     */
    private Double lng; // 经度
    private Double lat; // 纬度

    @Override public Method getMethod() {
        return Method.GET;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/xiangyu/inner/getContactList";
    }

    @Override public Class<GetContactListResponse> getResponseClass() {
        return GetContactListResponse.class;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }
}
