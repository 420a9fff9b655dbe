package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener, written for this app from its calls:
 * an Android LocationListener that also takes the SDK's AMapLocation fixes.
 */
public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
