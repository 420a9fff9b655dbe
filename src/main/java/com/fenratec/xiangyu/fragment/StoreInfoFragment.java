/*
 * Fragment that shows a store description in a single text view, inflating its layout only once
 * and reusing it.
 */
package com.fenratec.xiangyu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenratec.xiangyu.R;

/**
 * 商家信息：显示商家介绍。description 在加入页面前由 StoreDetailActivity 设置
 */
public class StoreInfoFragment extends Fragment {

	private View view;

	/**
	 * Read only in onCreateView, so a change made after the view is shown appears only when the
	 * view is created again.
	 */
	public String description;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The first inflated view is kept across onCreateView calls, so later calls reuse it
		// instead of inflating again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_store_info, container, false);
		}
		// 复用的 view 先从旧的父容器移除
		ViewGroup group = (ViewGroup) view.getParent();
		if (group != null) {
			group.removeView(view);
		}
		TextView txtDescription = (TextView) view.findViewById(R.id.txt_description);
		txtDescription.setText(description);
		return view;
	}

}
