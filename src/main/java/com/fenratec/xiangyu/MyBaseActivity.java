package com.fenratec.xiangyu;

import android.view.View;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.vellanex.application.SwipeBackActivity;

/**
 * Base of the ordinary screens: the shared header (back, title, right action) plus the stored
 * member and location. Layouts include the header ids header_txt_left/title/right.
 */
public abstract class MyBaseActivity extends SwipeBackActivity implements View.OnClickListener {
	protected TextView txtLeft;
	protected TextView txtTitle;
	protected TextView txtRight;

	/**
	 * Subclasses call super.initView() first.
	 */
	@Override
	protected void initView() {
		super.initView();
		txtLeft = (TextView) findViewById(R.id.header_txt_left);
		txtTitle = (TextView) findViewById(R.id.header_txt_title);
		txtRight = (TextView) findViewById(R.id.header_txt_right);
		// The back glyph comes from the layout and shows through the icon font.
		txtLeft.setTypeface(MyApplication.iconfont);
		txtLeft.setVisibility(View.VISIBLE);
		txtRight.setTypeface(MyApplication.iconfont);
		// The right action stays hidden until a screen asks for it.
		txtRight.setVisibility(View.GONE);
	}

	@Override
	protected void bindEvent() {
		txtLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_txt_left) {
			finish();
			overridePendingTransition(0, com.vellanex.R.anim.base_slide_right_out);
		}
	}

	public void setTitle(String title) {
		txtTitle.setText(title);
	}

	/**
	 * Shows the right action with text (a glyph or a word) and its listener.
	 */
	public void setHeaderRight(String text, View.OnClickListener listener) {
		txtRight.setText(text);
		txtRight.setVisibility(View.VISIBLE);
		txtRight.setOnClickListener(listener);
	}

	public Member getMember() {
		return FunctionUtils.getMember();
	}

	public Long getMemberId() {
		return FunctionUtils.getMemberId();
	}

	public LocationBean getLocation() {
		return FunctionUtils.getLocation();
	}

	/**
	 * null without a stored location.
	 */
	public Double getLng() {
		LocationBean location = getLocation();
		return location != null ? location.getLng() : null;
	}

	public Double getLat() {
		LocationBean location = getLocation();
		return location != null ? location.getLat() : null;
	}
}
