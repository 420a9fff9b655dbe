package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult, written for this app from its calls: the app
 * only names the type (forward geocoding is never asked for).
 */
public class GeocodeResult {
}
