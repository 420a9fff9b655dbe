/*
 * Shows a store's give items in a paged pull-to-refresh list, using the same row layout as the
 * personal-home item list. The caller sets the public storeId before the view is created; the
 * public description field is not read here. On each view creation, initView finds the list,
 * requests page 1, and wires pull-down to clear and reload page 1 and pull-up to request the next
 * page. getStoreItem appends each successful page and advances pageNumber, and loadData binds or
 * refreshes the adapter.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.ItemGiveBean;
import com.fenratec.xiangyu.response.GetStoreItemResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreItemFragment extends Fragment {

	private View view;

	public Long storeId;

	public String description;

	private PullToRefreshListView listView;

	private List<ItemGiveBean> itemList;

	private Activity activity;

	private ListAdapter<ItemGiveBean> adapter;

	private int pageNumber = 1;

	private int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once per fragment instance and reused on later calls.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_store_item, container,
					false);
		}

		// A reused view may still be attached to an earlier container and must be detached before
		// it is returned.
		ViewGroup group = (ViewGroup) view.getParent();
		if (group != null) {
			group.removeView(view);
		}

		initView();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		// A new list is made on every view creation, so pages from an earlier view are not kept and
		// loading starts again from page 1.
		itemList = new ArrayList<ItemGiveBean>();
		pageNumber = 1;
		activity = getActivity();
		listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
		// Mode.BOTH enables the pull-down reload and the pull-up next-page gestures handled below.
		listView.setMode(Mode.BOTH);
		// The first request goes out before the listener is set; its reply fills the list later.
		getStoreItem();
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				itemList.clear();
				getStoreItem();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getStoreItem();
			}
		});
	}

	private void getStoreItem() {
		HttpUtils.getStoreItem(storeId, pageNumber, pageSize, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				// Only a success code appends rows and refreshes the adapter. With pageSize 10,
				// two successful loads leave 20 rows and pageNumber at 3.
				if (response.getCode() == Constants.Code.SUCCESS) {
					pageNumber++;
					itemList.addAll(((GetStoreItemResponse) response).getData());
					loadData();
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(activity, response.getMessage());
			}

			@Override
			public void onEnd() {
				// Stops the refresh indicator started by the pull gesture.
				listView.onRefreshComplete();
			}
		});
	}

	private void loadData() {
		// The view object is reused, so an adapter set earlier is still on the list view; later
		// view creations only hand it the new list.
		if (adapter != null) {
			adapter.setData(itemList);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<ItemGiveBean>(itemList, activity,
					R.layout.cell_personal_home_item);
			listView.getRefreshableView().setAdapter(adapter);
		}
	}
}
