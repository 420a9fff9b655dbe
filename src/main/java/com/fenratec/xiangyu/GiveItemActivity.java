/*
 * Lists the gifts for one video in a pull-to-refresh list with paging. initView reads videoId and
 * enables pulling in both directions, and initData and each pull call getVideoItem. Each
 * successful page is appended to data and pushed to the adapter by loadData.
 */
package com.fenratec.xiangyu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.ItemGiveBean;
import com.fenratec.xiangyu.response.GetVideoItemResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表页面
 * 
 * 
 */
public class GiveItemActivity extends MyBaseActivity {

	private PullToRefreshListView listView;
	private ListAdapter<ItemGiveBean> adapter;
	private List<ItemGiveBean> data;

	/**
	 * Next page to request; it advances only after a successful page, so with pageSize 10, two
	 * good loads leave it at 3 and data holding up to 20 items.
	 */
	private int pageNumber = 1;
	private int pageSize = 10;

	private Long videoId;

	@Override
	protected int layout() {
		return R.layout.activity_give_item;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("礼物列表");
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		// Falls back to 0 when the extra is missing.
		videoId = getIntent().getLongExtra("videoId", 0);
	}

	@Override
	protected void initData() {
		data = new ArrayList<ItemGiveBean>();
		getVideoItem();
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				// Starts a new list at page 1; the adapter keeps showing the previous list until a
				// successful response passes the new one through loadData.
				data = new ArrayList<ItemGiveBean>();
				getVideoItem();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getVideoItem();
			}
		});
	}

	/**
	 * 获取礼物列表
	 */
	private void getVideoItem() {
		HttpUtils.getVideoItem(videoId, pageNumber, pageSize,
				new com.vellanex.http.api.Callback() {
					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						if (response.getCode() == Constants.Code.SUCCESS) {
							data.addAll(((GetVideoItemResponse) response)
									.getData());
							pageNumber++;
							loadData();
						} else {
							ToastUtils.showShort(GiveItemActivity.this,
									response.getMessage());
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.showShort(GiveItemActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
						// Runs after success or failure, so the pull indicator always stops.
						listView.onRefreshComplete();
					}
				});
	}

	private void loadData() {
		// The adapter is created and attached on the first load only; later loads swap in the
		// current list and notify the view.
		if (adapter != null) {
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<ItemGiveBean>(data, this,
					R.layout.cell_personal_home_item);
			listView.getRefreshableView().setAdapter(adapter);
		}
	}
}
