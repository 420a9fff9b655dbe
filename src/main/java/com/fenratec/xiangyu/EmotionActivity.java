/*
 * Lists the emoticon packs that can be downloaded, in a pull-to-refresh list set to manual refresh
 * only. initData builds two fixed EmotionBean entries, each with a name, a preview drawable and a
 * zip address. It shows them through a generic ListAdapter with the cell_emoti layout, and
 * initView must run first so that the list view exists.
 */
package com.fenratec.xiangyu;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.EmotionBean;
import com.vellanex.view.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmotionActivity extends MyBaseActivity {

	private PullToRefreshListView listView;
	private ListAdapter<EmotionBean> adapter;
	
	@Override
	protected int layout() {
		return R.layout.activity_emoti;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("表情下载");
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
	}

	@Override
	protected void initData() {
		List<EmotionBean> list = new ArrayList<EmotionBean>();
		list.add(new EmotionBean("QQ表情", R.drawable.qq, "http://files.example/emoti_png/qq.zip", this));
		list.add(new EmotionBean("陌陌表情", R.drawable.mo, "http://files.example/emoti_png/mo.zip", this));
		adapter = new ListAdapter<EmotionBean>(list, this, R.layout.cell_emoti, this);
		listView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
	}

}
