/*
 * Shows the layout_linear layout and nothing else; every hook is empty, so no views are bound, no
 * listeners set and no data loaded.
 */
package com.fenratec.xiangyu.fragment;

import com.fenratec.xiangyu.R;
import com.vellanex.application.BaseFragment;

/**
 * 会员道具
 *
 */
public class MemberItemFragment extends BaseFragment {

    @Override
    protected int layout() {
        return R.layout.layout_linear;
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
