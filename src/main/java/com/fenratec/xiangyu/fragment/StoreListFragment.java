/*
 * Shows a paged store list in a pull-to-refresh list and opens a store's detail page when a row is
 * tapped. onCreateView reads the area, category, key and sort filters from the arguments. initView
 * then resets the list to page 1, wires the pull gestures and requests the first page.
 * getStoreList sends the filters, the stored location and the page to HttpUtils.getStoreList. Each
 * successful reply appends its stores to storeList and advances pageNumber, and loadData pushes
 * storeList into the adapter; pulling down restarts from page 1 and pulling up fetches the next
 * page.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.StoreDetailActivity;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.bean.StoreBean;
import com.fenratec.xiangyu.response.GetStoreListResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.dialog.ProgressDialog;
import com.vellanex.view.listener.OnDialogCreateListener;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private Activity activity;
	private View view;
	public List<StoreBean> storeList;
	/**
	 * Next page to request, counted from 1. It advances only after a successful reply, so with
	 * pageSize 10 the first success covers stores 1 to 10 and moves it to 2.
	 */
	public int pageNumber = 1;
	private int pageSize = 10;
	private ProgressDialog progressDialog;
	private PullToRefreshListView mPullRefreshListView;
	private ListAdapter<StoreBean> adapter;
	public Long areaId;
	public Long categoryId;
	public String key;
	public String sortField;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Bundle bundle = getArguments();
		// Bundle.getLong returns 0 for a missing key, so areaId and categoryId hold 0 rather than
		// null when the caller leaves them out; a missing key or sortField string comes back null.
		areaId = bundle.getLong("areaId");
		categoryId = bundle.getLong("categoryId");
		key = bundle.getString("key");
		sortField = bundle.getString("sortField");
		
		// The instance is retained, so the inflated view survives recreation and is reused instead
		// of inflated again, while the activity it was inflated with lives.
		if (view == null || view.getContext() != inflater.getContext()) {
			view = inflater.inflate(R.layout.fragment_store_list, container,
					false);
			// A freshly inflated view has a new ListView without an adapter, so dropping the old
			// adapter makes loadData create one and attach it again.
			adapter = null;
		}
		// A reused view may still sit in the container it was returned to before, and a view can
		// have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		this.initView();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps fields such as sortField across configuration changes; the view and adapter are
		// made again for a new activity.
		this.setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	public void getStoreList() {
		LocationBean location = (LocationBean) MyApplication.preferenceUtils.getObject("location");
		// With no saved location, both coordinates are sent as null.
		Double lat = null, lng = null;
		if (location != null) {
			lat = location.getLat();
			lng = location.getLng();
		}
		// Page 1 starts a new list, so its reply replaces earlier results instead of being
		// appended to them.
		if (1 == pageNumber) {
			storeList = new ArrayList<StoreBean>();
		}
		progressDialog.show();
		// 获取店铺列表数据
		HttpUtils.getStoreList(areaId, categoryId, key, lng, lat, sortField, pageNumber, pageSize, new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				int code = response.getCode();
				switch (code) {
					case Constants.Code.SUCCESS:
						// Any other code appends nothing and leaves pageNumber as it is, so the
						// next pull-up asks for the same page again; loadData still runs either
						// way.
						storeList.addAll(((GetStoreListResponse) response).getData());
						pageNumber++;
						break;
					default:
						break;
				}
				loadData();
			}
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(activity, response.getMessage());
			}
			@Override
			public void onEnd() {
				// The pull animation stops and the dialog hides here, because onSuccess and
				// onFailure leave both untouched.
				mPullRefreshListView.onRefreshComplete();
				progressDialog.dismiss();
			}
		});
	}

	// 初始化页面
	protected void initView() {
		activity = this.getActivity();

		// Runs on every onCreateView, so the list starts empty, from page 1, each time the view is
		// built.
		storeList = new ArrayList<StoreBean>();
		pageNumber = 1;

		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.fragment_store_list_view);
		// BOTH enables pull-down and pull-up, which drive the two listener methods below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				storeList.clear();
				getStoreList();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getStoreList();
			}
		});
		mPullRefreshListView.setOnItemClickListener(this);

		// 初始化进度条
		this.initProgressDialog();
		
		// initProgressDialog has to run first, because getStoreList shows the dialog at once.
		this.getStoreList();
	}

	// 初始化进度条
	private void initProgressDialog() {
		progressDialog = ProgressDialog.createDialog(activity,
				new OnDialogCreateListener() {
					@Override
					public void onDialogCreate(ProgressDialog dialog) {
						dialog.setContentView(R.layout.dialog_waiting);
					}
				});
	}

	// 动态增加加载数据
	private void loadData() {
		// After a page-1 load storeList is a new object, so the existing adapter is handed the
		// current list with setData before it is told to redraw.
		if (adapter != null) {
			adapter.setData(storeList);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<StoreBean>(storeList, activity,
					R.layout.cell_store);
			ListView listView = mPullRefreshListView.getRefreshableView();
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int linePosition, long id) {
		if (storeList != null) {
			// The click position is one ahead of the store index, so tapping position 1 opens
			// storeList.get(0).
			StoreBean storeBean = storeList.get(linePosition - 1);
			Intent intent = new Intent(activity, StoreDetailActivity.class);
			intent.putExtra("storeId", storeBean.getStoreId());
			startActivity(intent);
			activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		}
	}
}
