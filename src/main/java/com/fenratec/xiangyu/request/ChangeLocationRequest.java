/*
 * Describes one changeLocation call in the personal group: a POST with ChangeLocationResponse as
 * the response class given to JobnewRequest. The caller sets the member plus a coordinate pair.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.ChangeLocationResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class ChangeLocationRequest extends JobnewRequest<ChangeLocationResponse> {
    private Long memberId;
    /**
     * Boxed Double rather than double, so an unset coordinate stays null instead of reading as
     * 0.0. Set both lng and lat together to send a full position.
     */
    private Double lng; // 经度
    private Double lat; // 纬度

    @Override public Method getMethod() {
        return Method.POST;
    }

    @Override public String getServerUrl() {
        return "http://app.example/xy/rest/personal/inner/changeLocation";
    }

    @Override public Class<ChangeLocationResponse> getResponseClass() {
        return ChangeLocationResponse.class;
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
