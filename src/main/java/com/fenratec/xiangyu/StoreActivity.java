/*
 * Shows stores grouped by category. Once the category list arrives from the server, each category
 * gets a StoreListFragment in a ViewPager and a matching tab view above it. categoryList,
 * fragmentList and viewList share indices. currentPosition picks the entry that refreshFragment
 * reconfigures and reloads. The sort choice, the search text and the chosen area all go through
 * refreshFragment, which touches only the current page. The city label and areaId come from
 * preferences, from the device location, or from the area picker via onActivityResult.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.AreaBean;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.Area;
import com.fenratec.xiangyu.entity.StoreCategory;
import com.fenratec.xiangyu.fragment.StoreListFragment;
import com.fenratec.xiangyu.listener.OnRefreshFragmentListener;
import com.fenratec.xiangyu.response.GetStoreCategoryListResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends MyBaseActivity implements TextView.OnEditorActionListener {
	private LayoutInflater inflater;
	private EditText editKey;
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private FragmentAdapter adapter;
	private TextView txtFontSearch, txtFontArrowD, txtArea;
	private List<StoreCategory> categoryList;
	private int currentPosition = 0;
	/**
	 * Starts as "created" to match the default radio button. It is copied into each fragment's
	 * arguments and reapplied on every refresh.
	 */
	private String sortField = "created";
	private OnRefreshFragmentListener listener;
	/**
	 * Stays 1 when no cached area matches the city or province name.
	 */
	private Long areaId = 1l;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private List<View> viewList = new ArrayList<View>();
	private String city = "未知";
	/**
	 * Filled from preferences by getAreaByName and passed unchanged to the area picker.
	 */
	private ArrayList<AreaBean> areaList = null;
	@Override
	protected int layout() {
		return R.layout.activity_store;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("附近商家");
		areaList = new ArrayList<AreaBean>();
		txtArea = (TextView) findViewById(R.id.txt_area);
		inflater = getLayoutInflater();
		editKey = (EditText)findViewById(R.id.fragment_store_edit_key);
		radioGroup = (RadioGroup)findViewById(R.id.fragment_store_group);
		txtFontArrowD = (TextView) findViewById(R.id.txt_font_arrow_d);
		txtFontArrowD.setTypeface(MyApplication.iconfont);
		txtFontSearch = (TextView) findViewById(R.id.txt_font_search);
		txtFontSearch.setTypeface(MyApplication.iconfont);
	}

	@Override
	protected void initData() {
		// Only starts an asynchronous request. Tabs and fragments are built later in its callback
		// by initFragment, which copies whatever areaId and sortField hold at that moment.
		initStoreType();
		String province = null;
		// 判断是否已经切换过城市
		String currentCity = MyApplication.preferenceUtils.getString("city");
		if (StringUtils.isNotBlank(currentCity)) {
			city = currentCity;
		} else {
			LocationBean bean = getLocation();
			if(bean != null){
				city = bean.getCity();
				province = bean.getProvince();
			}else{
				txtArea.setText(city);
			}
		}
		txtArea.setText(city);
		// province is still null here when the city came from preferences, so only the city name
		// is matched.
		Area area = getAreaByName(city, province);
		if(area != null){
			areaId = area.getId();
		}
	}

	protected void bindEvent() {
		super.bindEvent();
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An unmatched id keeps the previous sortField, but the current page is still
				// refreshed below.
				switch(checkedId){
				case R.id.fragment_store_rb_detault:
					sortField = "created";
					break;
				case R.id.fragment_store_rb_nearby:
					sortField = "distance";
					break;
				case R.id.fragment_store_rb_price:
					sortField = "price";
					break;
				}
				refreshFragment();
			}
		});
		editKey.setOnEditorActionListener(this);
		txtArea.setOnClickListener(this);
	}

	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.txt_area:
			Intent intent = new Intent(StoreActivity.this, AreaActivity.class);
			intent.putExtra("city", city);
			intent.putExtra("area", areaList);
			// Request code 0. The reply is read in onActivityResult, which looks only at the
			// result code.
			startActivityForResult(intent, 0);
			StoreActivity.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 with an Area extra under "city" switches area and reloads the current
		// page. A null data intent throws inside the try, and the exception is only logged.
		switch (resultCode){
		case 0:
			try{
				Serializable serializable = data.getSerializableExtra("city");
				if(serializable != null){
					Area area = (Area) serializable;
					if(area != null){
						areaId = area.getId();
						city = area.getName();
						txtArea.setText(city);
						refreshFragment();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 根据城市或省份名称匹配已缓存的区域
	 */
	private Area getAreaByName(String city, String province){
		// Also reassigns the areaList field, so the picker opened from onClick receives the cached
		// areas read here.
		areaList = (ArrayList<AreaBean>) MyApplication.preferenceUtils.
				getObject("area");
		if(areaList != null && areaList.size() > 0){
			for(AreaBean bean : areaList){
				List<Area> list = bean.getList();
				if(list != null && list.size() > 0){
					for(Area item : list){
						// Substring test: a cached area name matches any city or province name
						// containing it, and the first hit in list order wins. Either name may be
						// blank: a city from preferences comes with no province.
						if((StringUtils.isNotBlank(city) && city.contains(item.getName()))
								|| (StringUtils.isNotBlank(province) && province.contains(item.getName()))){
							return item;
						}
					}
				}
			}
		}
		return null;
	}
	
	private void clearSelected() {
		if(viewList != null && viewList.size() > 0){
			for(View view : viewList){
				// Hides the underline and resets the text colour on every tab, so selectedItem can
				// then mark exactly one.
				view.findViewById(R.id.store_category_line).setVisibility(View.GONE);
				TextView txtName = (TextView) view.findViewById(R.id.store_category_txt_name);
				txtName.setTextColor(getResources().getColor(R.color.tab_normal));
			}
		}
	}

	private void selectedItem(int position) {
		View view = viewList.get(position);
		view.findViewById(R.id.store_category_line).setVisibility(View.VISIBLE);
		TextView txtName = (TextView) view.findViewById(R.id.store_category_txt_name);
		txtName.setTextColor(getResources().getColor(R.color.tab_selected));
		// refreshFragment uses this index to choose the fragment and the category id.
		currentPosition = position;
	}
	
	private void initStoreType() {
		// Only the fragment list is emptied here; viewList and the tab layout keep earlier
		// entries.
		fragmentList.clear();
		HttpUtils.getStoreCategoryList(new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				int code = response.getCode();
				switch(code){
				case Constants.Code.SUCCESS:
					categoryList = ((GetStoreCategoryListResponse) response).getData();
					initFragment();
					break;
				default:
					ToastUtils.showShort(StoreActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(StoreActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
			}
		});
	}
	
	private void initFragment(){
		// Each tab is a quarter of the client width. For example, 1080 >> 2 gives 270, so four
		// tabs span the width.
		int width = MyApplication.CLIENT_WIDTH >> 2;
		if(categoryList != null && categoryList.size() > 0){
			LinearLayout layout = (LinearLayout) findViewById(R.id.fragment_store_layout_category);
			int i = 0;
			for(StoreCategory category :categoryList){
				Bundle bundle = new Bundle();
				bundle.putLong("categoryId", category.getId());
				bundle.putString("sortField", sortField);
				bundle.putLong("areaId", areaId);
				StoreListFragment fragment = new StoreListFragment();
				fragment.setArguments(bundle);
				fragmentList.add(fragment);
				View v = inflater.inflate(R.layout.layout_store_category, null);
				TextView txtName = (TextView) v.findViewById(R.id.store_category_txt_name);
				txtName.setText(category.getName());
				layout.addView(v);
				// The tag holds the tab's index, which the click handler parses back into a page
				// position.
				v.setTag(i);
				viewList.add(v);
				RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.store_category_layout);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						width, relativeLayout.getLayoutParams().height);
				relativeLayout.setLayoutParams(params);
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = Integer.parseInt(v.getTag().toString());
						clearSelected();
						selectedItem(pos);
						// When the page actually changes, onPageSelected repeats the highlighting
						// and refreshes that page.
						viewPager.setCurrentItem(pos);
					}
				});
				i++;
			}
			// Highlights the first tab and sets currentPosition to 0 before the pager exists,
			// matching the pager's initial page.
			selectedItem(0);
			initViewPager();
		}
	}
	
	private void refreshFragment(){
		// Before the categories load, fragmentList is empty and get throws. The exception is
		// caught and logged, so a sort or search change at that point does nothing.
		try{
			StoreListFragment fragment = (StoreListFragment) fragmentList.get(currentPosition);
			String key = editKey.getText().toString();
			// Resetting to page 1 and clearing storeList makes the new fetch replace the old
			// results rather than append to them.
			fragment.pageNumber = 1;
			fragment.areaId = areaId;
			fragment.categoryId = categoryList.get(currentPosition).getId();
			fragment.key = key;
			fragment.sortField = sortField;
			fragment.storeList.clear();
			fragment.getStoreList();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void initViewPager(){
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		adapter = new FragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// Keeps every page alive so the direct field writes in refreshFragment reach a live
		// fragment. For example, 5 categories give a limit of 4.
		viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				clearSelected();
				selectedItem(position);
				refreshFragment();
			}
			
			public void onPageScrollStateChanged(int arg0) {
			}
			
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});
	}

	public void setListener(OnRefreshFragmentListener listener) {
		this.listener = listener;
	}

	public OnRefreshFragmentListener getListener() {
		return listener;
	}

	public class FragmentAdapter extends FragmentPagerAdapter {
		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Returns the instances built in initFragment rather than creating new ones, so the
		 * adapter's positions follow fragmentList order.
		 */
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		public int getCount() {
			return fragmentList.size();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		// Only the Done action triggers a search. Returning false leaves the event unconsumed, so
		// the editor's default handling still runs.
		case EditorInfo.IME_ACTION_DONE:
			refreshFragment();
			return false;
		}
		return false;
	}
}
