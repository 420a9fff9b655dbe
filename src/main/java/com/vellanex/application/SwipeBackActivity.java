/*
 * Base for screens that close by swiping. initView inflates the base layout as a SwipeBackLayout
 * and attaches it to the activity. Back presses close the screen with a slide-right-out animation.
 */
package com.vellanex.application;

import android.view.LayoutInflater;

import com.vellanex.R;
import com.vellanex.view.SwipeBackLayout;

public abstract class SwipeBackActivity extends BaseFragmentActivity {
	protected SwipeBackLayout swipeBackLayout;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super, replacing the closing transition with a slide-out to the right.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	@Override
	protected void initView() {
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
		swipeBackLayout.attachToActivity(this);
	}
	
	protected abstract void initData();

	protected abstract void bindEvent();

	protected abstract int layout();
}
