package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the AMap location SDK's AMapLocation, written for this app from its calls: an
 * Android fix plus its address, city and province. Those three come from the fix's extras
 * ("address", "city", "province") when its provider put them there, else they are empty.
 */
public class AMapLocation extends Location {

	private final String address;
	private final String city;
	private final String province;

	public AMapLocation(Location location) {
		super(location);
		Bundle extras = location.getExtras();
		address = extra(extras, "address");
		city = extra(extras, "city");
		province = extra(extras, "province");
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	private static String extra(Bundle extras, String key) {
		String value = extras == null ? null : extras.getString(key);
		return value == null ? "" : value;
	}
}
