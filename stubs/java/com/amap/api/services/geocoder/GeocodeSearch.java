package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch, written for this app from its calls: an
 * offline reverse geocoder. getFromLocationAsyn answers onRegeocodeSearched(result, 1000) on the
 * main thread; the address is written from the query point itself ("lat,lng", city "").
 */
public class GeocodeSearch {

	public static final String AMAP = "autonavi";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		LatLonPoint point = query.getPoint();
		final RegeocodeAddress address = new RegeocodeAddress(point.getLatitude() + "," + point.getLongitude(), "");
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
				}
			}
		});
	}

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}
}
