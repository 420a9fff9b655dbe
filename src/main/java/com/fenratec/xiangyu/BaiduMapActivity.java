/*
 * Lets the user pick an address on an AMap map and returns it. The start point comes from the
 * "location" extra, else from the cached "location" preference; with neither, the map centres on
 * Beijing with no marker. A tap starts an asynchronous reverse geocode, and the listener fills
 * location and redraws the single marker. "完成" returns address, lat and lng with result code 2 and
 * does nothing while location is null. The back arrow closes without a result.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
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
import com.fenratec.xiangyu.bean.LocationBean;
import com.vellanex.application.BaseFragmentActivity;

/**
 * 选择地址。
 */
public class BaiduMapActivity extends BaseFragmentActivity {
	
	private MapView mapView;
	private AMap aMap;
	private GeocodeSearch searcher;
	private LocationBean location = null;
	
	@Override
	protected int layout() {
		return R.layout.activity_baidu_map;
	}
	
	@Override
	protected void initView() {
		TextView txtTitle = (TextView) findViewById(R.id.header_txt_title);
		txtTitle.setText("选择地址");
		
		// 退出
		TextView txtLeft = (TextView) findViewById(R.id.header_txt_left);
		txtLeft.setTypeface(MyApplication.iconfont);
		txtLeft.setVisibility(View.VISIBLE);
		txtLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		
		// 完成
		TextView txtRight = (TextView) findViewById(R.id.header_txt_right);
		txtRight.setVisibility(View.VISIBLE);
		txtRight.setText("完成");
		txtRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(location == null) {
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("address", location.getAddress());
				intent.putExtra("lat", location.getLat());
				intent.putExtra("lng", location.getLng());
				setResult(2, intent);
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		
		mapView = (MapView) findViewById(R.id.map);
		// MapView needs the activity lifecycle passed on: onCreate here, and onResume, onPause and
		// onDestroy below.
		mapView.onCreate(savedInstanceState);
		
		aMap = mapView.getMap();
		location = (LocationBean) getIntent().getSerializableExtra("location");	// 直接传进来的位置。
		if(location == null) {
			location = (LocationBean) MyApplication.preferenceUtils.getObject("location");	// 从缓存中读取位置。
		}
		LatLng premap = new LatLng(39.90923, 116.397428);	// 默认加载北京。
		if(location != null) {
			premap = new LatLng(location.getLat(), location.getLng());
			// addOverlay reads location, so it may only be called once location is non-null.
			addOverlay();
		}
		// Moves the camera centre only; the zoom level is left as it is.
		aMap.animateCamera(CameraUpdateFactory.changeLatLng(premap));
		
		searcher = new GeocodeSearch(this);
		searcher.setOnGeocodeSearchListener(listener);
	}
	
	@Override
	protected void bindEvent() {
		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
				// Searches within 200 m of the tapped point, with coordinates of type "autonavi".
				RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
				try {
					// The result arrives later in listener.onRegeocodeSearched, not here;
					// exceptions are only printed.
					searcher.getFromLocationAsyn(query);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private void addOverlay() {
		// Clearing first keeps at most one marker on the map after each redraw.
		aMap.clear();
		
		MarkerOptions options = new MarkerOptions();
		options.title("");
		// The snippet reads city:lat,lng, for example "北京:39.90923,116.397428".
		options.snippet(location.getCity()+":"+location.getLat()+","+location.getLng());
		options.draggable(false);

		LatLng latLng = new LatLng(location.getLat(), location.getLng());
		options.position(latLng);
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
		aMap.addMarker(options);
	}
	
	/**
	 * Fills or creates location from a reverse-geocode result and redraws the marker.
	 */
	GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {

		@Override
		public void onGeocodeSearched(GeocodeResult result, int index) {
			
		}
		
		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int index) {
			// Only code 1000 is a success; after a failure the choice and the marker stay as they were.
			if(index != 1000) {
				return;
			}
			if(location == null) {
				location = new LocationBean();
			}
			// Address and city come from the geocoder. The coordinates come from the query point,
			// which is exactly where the user tapped.
			location.setAddress(result.getRegeocodeAddress().getFormatAddress());
			location.setCity(result.getRegeocodeAddress().getCity());
			location.setLat(result.getRegeocodeQuery().getPoint().getLatitude());
			location.setLng(result.getRegeocodeQuery().getPoint().getLongitude());
			addOverlay();
		}
	};
}
