/*
 * Hosts two fragments in one container and switches between them with two radio buttons.
 * `initView` creates the fragment list and `initData` fills it, so `initView` must run first.
 * `initData` adds the friend-validation fragment at index 0 and the gift fragment at index 1, then
 * shows index 0. `onClick` maps each button to one of those indexes and swaps fragments only when
 * the index changes.
 */
package com.fenratec.xiangyu;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.fenratec.xiangyu.fragment.FriendValidFragment;
import com.fenratec.xiangyu.fragment.GiveGiftFragment;

import java.util.ArrayList;
import java.util.List;

/***
 * 系统消息
 * 
 */
public class SysMsgActivity extends MyBaseActivity implements View.OnClickListener {

	/**
	 * Tab picked by the latest click; a view that is neither button leaves it unchanged, so no
	 * swap follows.
	 */
	private int index;
	/**
	 * Starts at 0 by default, which matches the fragment `initData` shows first.
	 */
	private int currentIndex;
	private RadioButton rbFriendValid;
	private RadioButton rbGiveGift;
	public List<Fragment> fragmentList;

	@Override
	protected int layout() {
		return R.layout.activity_sys_msg;
	}

	@Override
	protected void initView() {
		super.initView();
		fragmentList = new ArrayList<Fragment>();
		rbFriendValid = (RadioButton) findViewById(R.id.activity_sys_msg_rb_friend_valid);
		rbGiveGift = (RadioButton) findViewById(R.id.activity_sys_msg_rb_give_gift);
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		rbFriendValid.setOnClickListener(this);
		rbGiveGift.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Fragment fragment1 = new FriendValidFragment();
		Fragment fragment2 = new GiveGiftFragment();
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		showFragment(fragmentList.get(0), R.id.activity_sys_msg_layout);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_sys_msg_rb_friend_valid:
			index = 0;
			break;
		case R.id.activity_sys_msg_rb_give_gift:
			index = 1;
			break;
		}
		// Example: with `currentIndex` 0, tapping the gift button sets index 1, shows fragment 1,
		// hides fragment 0 and stores 1; tapping it again changes nothing.
		if (currentIndex != index) {
			showFragment(fragmentList.get(index), R.id.activity_sys_msg_layout);
			hideFragment(fragmentList.get(currentIndex));
			currentIndex = index;
		}
	}

}
