package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's RegeocodeAddress, written for this app from its calls: the
 * formatted address and the city of a point.
 */
public class RegeocodeAddress {

	private final String formatAddress;
	private final String city;

	public RegeocodeAddress(String formatAddress, String city) {
		this.formatAddress = formatAddress;
		this.city = city;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getCity() {
		return city;
	}
}
