/*
 * Shows a shop screen whose up to four radio-button tabs are filled from the item category list.
 * When the list arrives, the buttons take the first four category names, and any button without a
 * category is hidden. One ItemFragment is created per category, with a "categoryId" argument, and
 * the first is shown. Picking a tab shows that tab's fragment and hides the one tracked by
 * currentIndex. The header's right text opens RechargeGoldActivity, and the left text closes the
 * screen.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.ItemCategory;
import com.fenratec.xiangyu.fragment.ItemFragment;
import com.fenratec.xiangyu.response.GetItemCategoryListResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.application.BaseFragmentActivity;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemCenterActivity extends BaseFragmentActivity {

	private RadioGroup group;
	private RadioButton rbCategory1;
	private RadioButton rbCategory2;
	private RadioButton rbCategory3;
	private RadioButton rbCategory4;
	
	/**
	 * One fragment per category in server order, so list position matches the tab index 0 to 3.
	 */
	private List<ItemFragment> fragmentList;
	/**
	 * Position in fragmentList of the fragment now shown; starts at the first category.
	 */
	private int currentIndex = 0;
	List<ItemCategory> categoryList;
	/**
	 * Tab index last picked, set in the radio listener before it is compared with currentIndex.
	 */
	private int index;
	
	private TextView txtLeft;
	private TextView txtRight;

	@Override
	protected int layout() {
		return R.layout.activity_item_center;
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.header_txt_title)).setText("商城中心");
		initFontIcon();
		txtRight = (TextView) findViewById(R.id.header_txt_right);
		txtRight.setText("充值金币");
		txtRight.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ItemCenterActivity.this,RechargeGoldActivity.class);
				startActivity(intent, false);
			}
		});
		txtRight.setTextSize(16);
		txtRight.setVisibility(View.VISIBLE);
		
		// Created in initView, before initData starts the request, so the callback always has a
		// list to add to.
		fragmentList = new ArrayList<ItemFragment>();
		categoryList = new ArrayList<ItemCategory>();
		group = (RadioGroup) findViewById(R.id.radio_group);
		rbCategory1 = (RadioButton) findViewById(R.id.rb_category_1);
		rbCategory2 = (RadioButton) findViewById(R.id.rb_category_2);
		rbCategory3 = (RadioButton) findViewById(R.id.rb_category_3);
		rbCategory4 = (RadioButton) findViewById(R.id.rb_category_4);
	}

	@Override
	protected void initData() {
		getCategory();
	}

	@Override
	protected void bindEvent() {
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Maps each button to a tab index, e.g. rb_category_3 gives 2. An unlisted id
				// leaves index at its previous value.
				switch (checkedId) {
				case R.id.rb_category_1:
					index = 0;
					break;
				case R.id.rb_category_2:
					index = 1;
					break;
				case R.id.rb_category_3:
					index = 2;
					break;
				case R.id.rb_category_4:
					index = 3;
					break;
				}

				// Only a tab with a loaded category switches. The new fragment is shown before the
				// old one is hidden, and nothing happens when the same tab is picked again.
				if (currentIndex != index && index < fragmentList.size()) {
					showFragment(fragmentList.get(index),
							R.id.container);
					hideFragment(fragmentList.get(currentIndex));
					currentIndex = index;
				}
			}

		});
		
	}

	private void getCategory() {
		HttpUtils.getItemCategoryList(new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T jr) {
				if (jr.getCode() == Constants.Code.SUCCESS) {
					// Replaces the empty list made in initView with the server's list.
					categoryList = ((GetItemCategoryListResponse) jr).getData();
					// The buttons take the first four categories; a button with no category is hidden.
					if (categoryList != null && categoryList.size() > 0) {
						ItemCategory category1 = categoryList.get(0);
						// With only 2 categories, category3 and category4 are null, so buttons 3
						// and 4 are hidden below.
						ItemCategory category2 = categoryList.size() > 1 ? categoryList.get(1) : null;
						ItemCategory category3 = categoryList.size() > 2 ? categoryList.get(2) : null;
						ItemCategory category4 = categoryList.size() > 3 ? categoryList.get(3) : null;
						rbCategory1.setText(category1.getName());
						rbCategory2.setText(category2 != null ? category2.getName() : null);
						rbCategory3.setText(category3 != null ? category3.getName() : null);
						rbCategory4.setText(category4 != null ? category4.getName() : null);
						rbCategory2.setVisibility(category2 != null ? View.VISIBLE : View.GONE);
						rbCategory3.setVisibility(category3 != null ? View.VISIBLE : View.GONE);
						rbCategory4.setVisibility(category4 != null ? View.VISIBLE : View.GONE);
						// A fragment is made for every category, but only the first four are
						// reachable from the buttons.
						for(ItemCategory category: categoryList){
							Bundle bundle = new Bundle();
							bundle.putLong("categoryId", category.getId());
							ItemFragment fragment = new ItemFragment();
							fragment.setArguments(bundle);
							fragmentList.add(fragment);
						}
						// currentIndex is still 0 here, so the first category's fragment appears.
						showFragment(fragmentList.get(currentIndex), R.id.container);
					}
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T jr) {
				ToastUtils.showShort(ItemCenterActivity.this,
						jr.getMessage());
			}

			@Override
			public void onEnd() {

			}
		});
	}
	
	private void initFontIcon() {
		txtLeft = (TextView) findViewById(R.id.header_txt_left);
		// The app's icon font renders this header text as an icon.
		txtLeft.setTypeface(MyApplication.iconfont);
		// 返回事件
		txtLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// No enter animation; the closing screen slides out to the right.
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
	}

	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
	}

}
