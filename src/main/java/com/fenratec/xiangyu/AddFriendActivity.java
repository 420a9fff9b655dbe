/*
 * Holds two pages, adding friends and adding groups, in one container and switches between them
 * with a radio group. fragmentList keeps both pages in a fixed order. index tracks the chosen page
 * and currentIndex the page shown; only the first page is shown at start.
 */
package com.fenratec.xiangyu;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.fenratec.xiangyu.fragment.AddFriendFragment;
import com.fenratec.xiangyu.fragment.AddGroupFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友。
 */
public class AddFriendActivity extends MyBaseActivity {

	private RadioGroup radioGroup;	// 分组的标题。
	private List<Fragment> fragmentList;
	/**
	 * Position in fragmentList: 0 is the member page, 1 the group page.
	 */
	private int index = 0;
	private int currentIndex;
	
	@Override
	protected int layout() {
		return R.layout.activity_add_friend;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("添加好友");
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new AddFriendFragment());
		fragmentList.add(new AddGroupFragment());
		
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		showFragment(fragmentList.get(index), R.id.container);	// 显示相关的页面。
	}

	
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_member:
					index = 0;
					break;
				case R.id.rb_group:
					index = 1;
					break;
				}
				// Picking the shown tab again does nothing, and so does any checked id other than
				// the two cases, since index stays unchanged.
				if(currentIndex != index) {
					showFragment(fragmentList.get(index), R.id.container);		// 显示相关的页面。
					// Uses the old currentIndex to hide the previous page, so it must run before
					// currentIndex is updated.
					hideFragment(fragmentList.get(currentIndex));				// 隐藏另外的页面。
					currentIndex = index;
				}
			}
		});
	}
	
}
