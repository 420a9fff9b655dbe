/*
 * Supplies BaseFragment with the system-message layout id and leaves the view, event and data
 * hooks empty.
 */
package com.fenratec.xiangyu.fragment;

import com.fenratec.xiangyu.R;
import com.vellanex.application.BaseFragment;

public class SysMsgFragment extends BaseFragment {

	@Override
	protected int layout() {
		return R.layout.fragment_sys_msg;
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void bindEvent() {
		
	}

	@Override
	protected void initData() {
		
	}

}
