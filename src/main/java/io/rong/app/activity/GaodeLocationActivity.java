/*
 * Shows a map for choosing or viewing a location and answers a pending location request with a
 * LocationMessage. When the intent carries a "location" message, the map shows that point for
 * viewing only: the right header button is hidden and map taps are not listened for. Otherwise the
 * start point comes from a location stored in preferences, or else a fixed coordinate with city
 * "北京". Each map tap then starts an asynchronous reverse geocode whose result replaces the
 * location, redraws the marker and rebuilds mMsg. The right header button hands mMsg to the
 * callback held by DemoContext, and destroying the activity reports failure to any callback still
 * set there; the MapView is forwarded the activity's lifecycle calls.
 */
package io.rong.app.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenratec.xiangyu.DemoContext;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.LocationBean;
import com.vellanex.application.BaseFragmentActivity;

import io.rong.message.LocationMessage;

@SuppressLint("ClickableViewAccessibility")
public class GaodeLocationActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Right header button that confirms the choice; it is hidden when an existing message is only
	 * being viewed.
	 */
	TextView mtxtRight = null;
	/**
	 * Point drawn by addOverlay and used to build mMsg; it is filled from the intent's message,
	 * from preferences, from the default coordinate, or from a geocode result.
	 */
	private LocationBean location = null;
	/**
	 * Message sent back on confirm; it is rebuilt every time the location changes, and it stays
	 * null after the intent check only in choosing mode.
	 */
	LocationMessage mMsg;
	MapView mMapView;
	AMap aMap;
	TextView mTitle;

	@Override
	protected int layout() {
		return R.layout.de_ac_soso_map;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.header_txt_title)).setText("选择地址");
		TextView txtLeft = (TextView) findViewById(R.id.header_txt_left);
		txtLeft.setTypeface(MyApplication.iconfont);
		txtLeft.setVisibility(View.VISIBLE);
		txtLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GaodeLocationActivity.this.finish();
				GaodeLocationActivity.this.overridePendingTransition(0,
						R.anim.base_slide_right_out);
			}
		});

		mMapView = (MapView) findViewById(R.id.map);
		// The MapView needs onCreate before getMap is called on it.
		mMapView.onCreate(savedInstanceState);
		mtxtRight = (TextView) findViewById(R.id.header_txt_right);
		if (getIntent().hasExtra("location")) {
			mMsg = getIntent().getParcelableExtra("location");

		}

		mtxtRight.setOnClickListener(this);

		aMap = mMapView.getMap();
		// Viewing mode copies the message's poi, latitude and longitude into location, so the
		// branch below centres on that point.
		if (mMsg != null) {
			mtxtRight.setVisibility(View.GONE);
			location = new LocationBean();
			location.setAddress(mMsg.getPoi());
			location.setLat(mMsg.getLat());
			location.setLng(mMsg.getLng());

		}
		if (mMsg == null) {
			// Only registered in choosing mode; each tap becomes a reverse-geocode query with
			// search radius 200 around the tapped point. searcher is assigned at the end of
			// initView, before any tap can be delivered. A failing call is printed and the tap is
			// dropped.
			aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latlng) {
					LatLonPoint llp = new LatLonPoint(latlng.latitude,
							latlng.longitude);
					RegeocodeQuery query = new RegeocodeQuery(llp, 200,
							GeocodeSearch.AMAP);
					try {
						searcher.getFromLocationAsyn(query);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
		}

		if (location == null) {
			// The cast requires that whatever was stored under "location" is a LocationBean.
			location = (LocationBean) MyApplication.preferenceUtils
					.getObject("location");

		}
		// Default centre, used only when neither the intent nor preferences gave a location.
		LatLng latLng = new LatLng(39.90923, 116.397428);
		if (location == null) {

			location = new LocationBean();
			location.setCity("北京");
			location.setLat(latLng.latitude);
			location.setLng(latLng.longitude);
			addOverlay();
			// Builds a static-map image URI with size 240*240, zoom 16 and center "lat,lng", which
			// becomes the message's image URI.
			Uri uri = Uri.parse("http://apis.map.qq.com/ws/staticmap/v2")
					.buildUpon().appendQueryParameter("size", "240*240")
					.appendQueryParameter("key", "YOUR_MAP_API_KEY")
					.appendQueryParameter("zoom", "16")
					.appendQueryParameter("center", location.getLat() + "," + location.getLng())
					.build();
			// With the default point the message's poi is the empty string.
			mMsg = LocationMessage.obtain(latLng.latitude, latLng.longitude, "", uri);
		} else {
			latLng = new LatLng(location.getLat(), location.getLng());
			addOverlay();
			Uri uri = Uri.parse("http://apis.map.qq.com/ws/staticmap/v2")
					.buildUpon().appendQueryParameter("size", "240*240")
					.appendQueryParameter("key", "YOUR_MAP_API_KEY")
					.appendQueryParameter("zoom", "16")
					.appendQueryParameter("center", location.getLat() + "," + location.getLng())
					.build();
			mMsg = LocationMessage.obtain(location.getLat(),
					location.getLng(), location.getAddress(), uri);

		}
		// changeLatLng moves the centre and leaves the zoom level unchanged.
		CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
		aMap.animateCamera(cameraUpdate);
		searcher = new GeocodeSearch(this);
		searcher.setOnGeocodeSearchListener(listener);

	}

	private GeocodeSearch searcher;

	/**
	 * Clears every marker, then adds one fixed marker at location; for the default point its
	 * snippet is "北京:39.90923,116.397428".
	 */
	private void addOverlay() {

		aMap.clear();
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.title("").snippet(
				location.getCity() + ":" + location.getLat() + ","
						+ location.getLng());
		markerOptions.draggable((false));
		LatLng latLng = new LatLng(location.getLat(), location.getLng());
		markerOptions.position(latLng);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
		aMap.addMarker(markerOptions);
	}

	/**
	 * Only reverse geocoding is requested, so the forward-geocode callback has nothing to do.
	 */
	GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {

		@Override
		public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

		}

		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
			// Only code 1000 is a success; after a failure the choice and the marker stay as they were.
			if (rCode != 1000) {
				return;
			}
			if (location == null) {
				location = new LocationBean();

			}

			// Address and city come from the result, but latitude and longitude come from the
			// query point, so the marker sits exactly where the user tapped.
			location.setAddress(result.getRegeocodeAddress()
					.getFormatAddress());
			location.setCity(result.getRegeocodeAddress().getCity());
			location.setLat(result.getRegeocodeQuery().getPoint().getLatitude());
			location.setLng(result.getRegeocodeQuery().getPoint()
					.getLongitude());
			addOverlay();


			Uri uri = Uri.parse("http://apis.map.qq.com/ws/staticmap/v2")
					.buildUpon().appendQueryParameter("size", "240*240")
					.appendQueryParameter("key", "YOUR_MAP_API_KEY")
					.appendQueryParameter("zoom", "16")
					.appendQueryParameter("center", location.getLat() + "," + location.getLng())
					.build();
			// Rebuilding mMsg here means a confirm always sends the latest successfully geocoded
			// tap.
			mMsg = LocationMessage.obtain(location.getLat(),
					location.getLng(), location.getAddress(), uri);


		}
	};

	@Override
	protected void onDestroy() {

		// A callback still set here was never answered, so it gets a failure, and it is then
		// cleared so it cannot be answered twice.
		if (DemoContext.getInstance().getLastLocationCallback() != null) {
			DemoContext.getInstance().getLastLocationCallback()
					.onFailure("失败");
		}
		DemoContext.getInstance().setLastLocationCallback(null);
		mMapView.onDestroy();
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}


	@Override
	public void onClick(View v) {

		// A tap after the request was answered, or with none pending, has no callback to answer.
		if (DemoContext.getInstance().getLastLocationCallback() == null) {
			return;
		}
		// On success the callback is cleared before finish, so onDestroy does not also report
		// failure; on failure the activity stays open.
		if (mMsg != null) {
			DemoContext.getInstance().getLastLocationCallback()
					.onSuccess(mMsg);
			DemoContext.getInstance().setLastLocationCallback(null);
			finish();
		} else {
			DemoContext.getInstance().getLastLocationCallback()
					.onFailure("定位失败");
		}


	}

	@Override
	protected void onStop() {
		super.onStop();
	}


}
