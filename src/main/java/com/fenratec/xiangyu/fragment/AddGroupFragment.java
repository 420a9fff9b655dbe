/*
 * Searches for groups by a keyword, a chosen hot category, or both. initData fetches the
 * categories and lays them out as buttons, four per row, with each row added to layoutCategory by
 * appendLayoutCategory. Tapping a category resets every button in btnCategory, highlights the
 * tapped one and stores its id in categoryId. getGroupByKey later sends that id with the keyword
 * and member id, and a successful search opens SearchGroupActivity with the matching groups.
 */
package com.fenratec.xiangyu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.SearchGroupActivity;
import com.fenratec.xiangyu.bean.GroupBean;
import com.fenratec.xiangyu.entity.GroupCategory;
import com.fenratec.xiangyu.response.GetGroupByKeyResponse;
import com.fenratec.xiangyu.response.GetGroupCategoryResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.application.BaseFragment;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGroupFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private Activity activity;
	private LayoutInflater inflater;
	private LinearLayout layoutCategory;
	private EditText editKey;
	private Button btnSearch;
	private List<Button> btnCategory = null;//热门分类按钮集
	/**
	 * Stays null until a category is tapped; nothing here sets it back to null, so after the first
	 * tap each search carries a category.
	 */
	private Long categoryId = null;//热门分类Id
	
	@Override
	protected int layout() {
		return R.layout.fragment_add_group;
	}

	@Override
	protected void initView() {
		view = getView();
		activity = getActivity();
		inflater = activity.getLayoutInflater();
		layoutCategory = (LinearLayout) view.findViewById(R.id.layout_category);
		editKey = (EditText) view.findViewById(R.id.edit_key);
		btnSearch = (Button) view.findViewById(R.id.btn_search);
		btnCategory = new ArrayList<Button>();
	}

	@Override
	protected void bindEvent() {
		btnSearch.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			getGroupByKey();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initData() {
		initCategory();
	}
	
	private void initCategory() {
		// Runs without the progress dialog, since onEnd is empty; on a failure or a non-success
		// code only a toast appears and no buttons are built.
		HttpUtils.getGroupCategory(new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T t) {
				if (t.getCode() == Constants.Code.SUCCESS) {
					GetGroupCategoryResponse response = 
							(GetGroupCategoryResponse) t;
					List<GroupCategory> data = response.getData();
					addCategoryLayout(data);
				} else {
					ToastUtils.showShort(activity, t.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T t) {
				ToastUtils.showShort(activity, t.getMessage());
			}

			@Override
			public void onEnd() {
				
			}
		});
	}
	
	@SuppressLint("NewApi")
	private void addCategoryLayout(List<GroupCategory> data) {
		// A null or empty category list leaves the category area empty.
		if (data == null || data.size() <= 0) {
			return;
		}
		
		int i = 0;
		// Each button is a fifth of the screen width less 20 and half as tall: with CLIENT_WIDTH
		// 1080, width is 216 - 20 = 196 and height 196 >> 1 = 98, so four buttons plus three
		// 10-pixel gaps take 814 of the 864-wide row.
		int width = ((int) (MyApplication.CLIENT_WIDTH * 0.2)) - 20;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (width >> 1));
		LinearLayout layout = null;
		for (final GroupCategory groupCategory: data) {
			// (i & 3) == 0 holds for i = 0, 4, 8 and so on, so a new row starts every fourth
			// button; six categories give rows of four and two.
			if ((i&3) == 0) {
				layout = appendLayoutCategory();
			}
			
			if ((i&3) != 3) {
				params.rightMargin = 10;
			}
			params.bottomMargin = 10;
			
			final Button button = new Button(activity);
			button.setLayoutParams(params);
			button.setBackground(getResources().getDrawable(R.drawable.group_category_rect_round_normal));
			button.setText(groupCategory.getName());
			button.setTextColor(getResources().getColor(R.color.white));
			button.setTextSize(12);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Resetting all buttons before highlighting this one keeps at most one
					// category shown as selected.
					clearButton();
					button.setBackground(getResources().getDrawable(R.drawable.group_category_rect_round_selector));
					categoryId = groupCategory.getId();
				}
			});
			btnCategory.add(button);
			layout.addView(button);
			
			i++;
		}
	}
	
	@SuppressLint("NewApi")
	private void clearButton() {
		// btnCategory holds every button made by addCategoryLayout, so this restores the normal
		// background on all of them.
		for (Button button: btnCategory) {
			button.setBackground(getResources().getDrawable(R.drawable.group_category_rect_round_normal));
		}
	}
	
	/**
	 * 新添加一行布局，用于显示分类按钮
	 */
	private LinearLayout appendLayoutCategory() {
		// The row is inflated without a parent and then added; its width is 80% of CLIENT_WIDTH,
		// the room the category buttons are sized for.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic, null);
		layoutCategory.addView(layout);
		
		int width = (int) (MyApplication.CLIENT_WIDTH * 0.8);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		return layout;
	}
	
	/**
	 * 通过Key、热门分类查询群
	 */
	private void getGroupByKey() {
		String key = editKey.getText().toString();
		
		// Either a non-blank keyword or a chosen category is enough; only when both are missing is
		// the search refused with a toast.
		if (StringUtils.isBlank(key) && categoryId == null) {
			ToastUtils.showShort(activity, "关键词和热门搜索至少设置一项！");
			return;
		}
		
		progressDialog.show();
		// The key is sent as typed, even when blank, and categoryId may be null when only a
		// keyword is given.
		HttpUtils.getGroupByKey(key, categoryId, FunctionUtils.getMemberId(), new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T t) {
				if (t.getCode() == Constants.Code.SUCCESS) {
					GetGroupByKeyResponse response = (GetGroupByKeyResponse) t;
					ArrayList<GroupBean> data = response.getData();
					
					Intent intent = new Intent(activity, SearchGroupActivity.class);
					intent.putExtra("data", data);
					startActivity(intent, false);
				} else {
					ToastUtils.showShort(activity, t.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T t) {
				ToastUtils.showShort(activity, t.getMessage());
			}

			@Override
			public void onEnd() {
				// The dialog shown before the request is closed here, since neither result branch
				// closes it.
				progressDialog.dismiss();
			}
		});
	}
	
}
