package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the RongCloud SDK's LocationMessage, written for this app from its calls: a point
 * (lat, lng), its address (poi) and a preview image Uri, passed between screens as a Parcelable.
 */
public class LocationMessage implements Parcelable {

	private double lat;
	private double lng;
	private String poi;
	private Uri imgUri;

	private LocationMessage(double lat, double lng, String poi, Uri imgUri) {
		this.lat = lat;
		this.lng = lng;
		this.poi = poi;
		this.imgUri = imgUri;
	}

	public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
		return new LocationMessage(lat, lng, poi, imgUri);
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getPoi() {
		return poi;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(lat);
		dest.writeDouble(lng);
		dest.writeString(poi);
		dest.writeParcelable(imgUri, flags);
	}

	public static final Parcelable.Creator<LocationMessage> CREATOR = new Parcelable.Creator<LocationMessage>() {
		@Override
		public LocationMessage createFromParcel(Parcel in) {
			return new LocationMessage(in.readDouble(), in.readDouble(), in.readString(),
					in.readParcelable(Uri.class.getClassLoader()));
		}

		@Override
		public LocationMessage[] newArray(int size) {
			return new LocationMessage[size];
		}
	};
}
