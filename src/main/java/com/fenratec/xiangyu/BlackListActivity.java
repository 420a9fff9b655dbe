/*
 * Loads the current member's blacklist from the server and shows it in a list with pull-to-refresh
 * turned off. getBlackList clears data, shows the progress dialog and sends the request. On a
 * success code the returned entries are appended; otherwise the server message is shown as a
 * toast. onEnd then closes the dialog and builds or refreshes the adapter.
 */
package com.fenratec.xiangyu;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.BlackListBean;
import com.fenratec.xiangyu.response.GetBlackListResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表。
 */
public class BlackListActivity extends MyBaseActivity {

	
	private List<BlackListBean> data = null;
	private PullToRefreshListView listView;
	private ListAdapter<BlackListBean> adapter;
	
	@Override
	protected int layout() {
		return R.layout.activity_blank_list;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("黑名单");
		
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		// Neither pull direction refreshes, so getBlackList is the only way the list is loaded.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		data = new ArrayList<BlackListBean>();
	}
	
	@Override
	protected void initData() {
		getBlackList();
	}
	
	public void getBlackList() {
		// Clearing first makes a repeated call replace the entries instead of adding to them.
		data.clear();
		progressDialog.show();
		HttpUtils.getBlackList(FunctionUtils.getMemberId(), new com.vellanex.http.api.Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T t) {
				if(t.getCode() == Constants.Code.SUCCESS) {
					data.addAll(((GetBlackListResponse) t).getData());
				}else {
					ToastUtils.showShort(BlackListActivity.this, t.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T t) {
				ToastUtils.showShort(BlackListActivity.this, t.getMessage());
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
				if(adapter == null) {
					// The adapter is built only on the first load, with the activity as its fourth
					// argument. Later loads reuse it, pass in the list and notify it.
					adapter = new ListAdapter<>(data, BlackListActivity.this, R.layout.cell_blank_list, BlackListActivity.this);
					listView.setAdapter(adapter);
				}else {
					adapter.setData(data);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
