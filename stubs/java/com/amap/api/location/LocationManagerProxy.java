package com.amap.api.location;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's LocationManagerProxy (1.x API), written for this app from
 * its calls: location through Android's LocationManager. requestLocationData (provider "lbs")
 * asks the GPS and network providers for updates and hands each fix to the listener as an
 * AMapLocation on the main thread; removeUpdates and destroy stop them. There is no fix until a
 * provider reports one (under Robolectric: ShadowLocationManager.simulateLocation).
 */
public class LocationManagerProxy {

	private final LocationManager locationManager;
	private final HashMap<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context.getApplicationContext());
	}

	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		removeUpdates(listener);
		LocationListener updates = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}
		};
		listeners.put(listener, updates);
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		for (String name : providers) {
			try {
				locationManager.requestLocationUpdates(name, minTime, minDistance, updates, Looper.getMainLooper());
			} catch (SecurityException e) {
				// 没有定位权限
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				// 设备没有此定位源
				e.printStackTrace();
			}
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener updates = listeners.remove(listener);
		if (updates != null) {
			locationManager.removeUpdates(updates);
		}
	}

	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(listeners.keySet())) {
			removeUpdates(listener);
		}
	}
}
