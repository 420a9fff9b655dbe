/*
 * Shows a paged, pull-to-refresh list of the give-item records of one member, whose id is read
 * from the "memberId" argument. Each view creation resets paging and requests page 1. Pull-down
 * clears the list and requests page 1 again, and pull-up requests the next page. Every request
 * goes through getMemberGiveItem: its success callback appends the page and advances pageNumber,
 * then loadData pushes the whole list into the adapter. The data, pageNumber and adapter fields
 * are shared by these callbacks, and the instance is retained across activity recreation.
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
import com.fenratec.xiangyu.bean.ItemGiveDetailBean;
import com.fenratec.xiangyu.response.GetMemberGiveItemResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeItemFragment extends Fragment{

	private View view;
	
	private PullToRefreshListView listView;
	
	private ListAdapter<ItemGiveDetailBean> adapter;
	
	private List<ItemGiveDetailBean> data;
	
	
	private Long memberId;
	
	
	private int pageNumber = 1;
	
	private int pageSize = 10;
	
	private Activity activity;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field and reused whenever the view is recreated, while the
		// activity it was inflated with lives.
		if (view == null || view.getContext() != inflater.getContext()) {
			view = inflater.inflate(R.layout.fragment_personal_home_item, container, false);
		}
		
		// A reused view may still be attached to an earlier container; detaching it lets the
		// framework add it again without an IllegalStateException.
		ViewGroup group = (ViewGroup) view.getParent();
		if (group != null) {
			group.removeView(view);
		}
		
		// initView must run first, because it creates data and finds listView, which bindEvent and
		// initData both use.
		initView();
		bindEvent();	
		initData();
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		activity = getActivity();
		// The arguments bundle must be set before the fragment is shown; getLong gives 0 if the
		// "memberId" key is absent.
		memberId = getArguments().getLong("memberId");
		data = new ArrayList<ItemGiveDetailBean>();
		listView = (PullToRefreshListView) view.findViewById(R.id.fragment_personal_home_list_view);
		listView.setMode(Mode.BOTH);
	}
	
	private void initData(){
		pageNumber = 1;
		// Dropping the adapter makes the next loadData build a new one and set it on the list view
		// just found, rather than update an adapter bound to an earlier view.
		adapter = null;
		getMemberGiveItem();
	}

	private void bindEvent() {
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Clearing before the reload makes page 1 replace the rows instead of being added
				// after them.
				data.clear();
				pageNumber = 1;
				getMemberGiveItem();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// pageNumber already names the next unloaded page, since each success advances it:
				// after pages 1 and 2 have loaded, this asks for page 3 with pageSize 10.
				getMemberGiveItem();
			}
		});
	}

	private void getMemberGiveItem() {
		HttpUtils.getMemberGiveItem(memberId, pageNumber, pageSize, new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				// Only a success code adds rows and advances the page, but loadData runs either
				// way, so an adapter is set even when the reply is an error.
				if (response.getCode() == Constants.Code.SUCCESS) {
					pageNumber++;
					data.addAll(((GetMemberGiveItemResponse)response).getData());
				}
				loadData();
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(activity, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				listView.onRefreshComplete();
			}
		});
	}
	
	private void loadData(){
		// An existing adapter is handed the current list and redrawn; otherwise the first reply
		// creates one with the row layout and sets it on the inner ListView.
		if (adapter != null) {
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<ItemGiveDetailBean>(data, activity, R.layout.cell_personal_home_item);
			listView.getRefreshableView().setAdapter(adapter);
		}
	}
}
