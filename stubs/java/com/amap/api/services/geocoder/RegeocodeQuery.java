package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK's RegeocodeQuery, written for this app from its calls: the
 * point to look up. The offline geocoder answers for the point itself, so the search radius and
 * the coordinate type are not kept.
 */
public class RegeocodeQuery {

	private final LatLonPoint point;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
