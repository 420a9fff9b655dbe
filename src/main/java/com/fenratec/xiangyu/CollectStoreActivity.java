/*
 * Shows a paged, pull-to-refresh list of the stores a member has collected, fetched from the
 * server with the device location when one is known. initView reads the member id from the
 * launching intent, initData loads the first page, and bindEvent wires refresh and taps. Every
 * fetch appends into the shared data list and advances pageNumber, then loadData pushes that list
 * into a single adapter created on first use. When the viewed member is the signed-in member, a
 * long press offers to cancel a collection and then reloads from page one.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.bean.StoreBean;
import com.fenratec.xiangyu.response.GetCollectStoreResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CollectStoreActivity extends MyBaseActivity {
	
	private PullToRefreshListView listView;
	private List<StoreBean> data;
	/**
	 * Next page to request. It starts at 1 and advances only after a successful response, so a
	 * failed pull-up asks for the same page again.
	 */
	private int pageNumber = 1;
	private int pageSize = 10;
	private Long memberId;
	private ListAdapter<StoreBean> adapter;
	
	@Override
	protected int layout() {
		return R.layout.activity_collect_store;
	}

	@Override
	protected void initView() {
		super.initView();
		this.setTitle("收藏商家列表");
		data = new ArrayList<StoreBean>();
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Defaults to 0 when the intent carries no memberId; this id drives both the fetch and the
		// ownership check in initData.
		memberId = getIntent().getLongExtra("memberId", 0);
	}

	@Override
	protected void initData() {
		getCollectStore();
		// The long press to cancel is registered only when the list belongs to the signed-in
		// member. Primitive values are compared, so two distinct Long objects holding the same id
		// still match.
		if(FunctionUtils.getMemberId().longValue() == memberId.longValue()){
			listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Subtracts one from the list position, treating position 0 as a row ahead of
					// the stores; the tap handler uses the same mapping.
					final StoreBean bean = data.get(position - 1);
					AlertDialog deleteDialog = new AlertDialog(CollectStoreActivity.this).builder()
							.setTitle("温馨提示")
							.setMsg("确实要取消收藏该店铺吗？")
							.setNegativeButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									
								}
							}).setPositiveButton("确定", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									HttpUtils.cancelCollectStore(memberId, bean.getStoreId(), new com.vellanex.http.api.Callback() {
										
										@Override
										public <T extends JobnewResponse> void onSuccess(T response) {
											ToastUtils.showShort(CollectStoreActivity.this, response.getMessage());
											// After a successful cancel the list restarts with a
											// new empty list and page 1, so the next fetch
											// replaces the rows instead of appending to them.
											data = new ArrayList<StoreBean>();
											pageNumber = 1;
											getCollectStore();
										}
										
										@Override
										public <T extends JobnewResponse> void onFailure(T response) {
											ToastUtils.showShort(CollectStoreActivity.this, response.getMessage());
										}
										
										@Override
										public void onEnd() {
											
										}
									});
								}
							});
					deleteDialog.show();
					return true;
				}
			});
		}
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down discards the loaded rows and restarts at page 1. Pull-up just requests
				// pageNumber, which already points past the last loaded page.
				pageNumber = 1;
				data = new ArrayList<StoreBean>();
				getCollectStore();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getCollectStore();
			}
		});
		
		listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StoreBean bean = data.get(position - 1);
				Intent intent = new Intent(CollectStoreActivity.this, StoreDetailActivity.class);
				intent.putExtra("storeId", bean.getStoreId());
				startActivity(intent);
			}
		});
	}
	
	private void getCollectStore() {
		Double lng = null;
		Double lat = null;
		// Location is optional; with none, lng and lat go to the request as null.
		LocationBean location = FunctionUtils.getLocation();
		if(location != null){
			lng = location.getLng();
			lat = location.getLat();
		}
		HttpUtils.getCollectStore(memberId, lng, lat, pageNumber, pageSize, new com.vellanex.http.api.Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode() == Constants.Code.SUCCESS){
					// Paging advances only on a SUCCESS code. For example, after pages 1 and 2
					// load, pageNumber is 3 and data holds up to 20 stores.
					pageNumber += 1;
					data.addAll(((GetCollectStoreResponse)response).getData());
				}else{
					ToastUtils.showShort(CollectStoreActivity.this, response.getMessage());
				}
				// Runs on non-success codes too, rebinding whatever data already holds.
				loadData();
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(CollectStoreActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				// Stops the pull-to-refresh indicator; this is the only place it is stopped.
				listView.onRefreshComplete();
			}
		});
	}
	
	private void loadData() {
		// The adapter is built once, and later loads hand it the current list. This matters
		// because refresh and cancel replace data with a new object the adapter would not
		// otherwise see.
		if(adapter != null){
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		}else{
			adapter = new ListAdapter<StoreBean>(data, this, R.layout.cell_store);
			listView.getRefreshableView().setAdapter(adapter);
		}
	}
}
