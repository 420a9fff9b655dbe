/*
 * Lists the friend-verification messages of the current member. initView creates the empty list
 * and resets the stored friend-message count, and initData then calls getFriendValid.
 * getFriendValid empties the list and requests fresh messages for the member id, and loadData
 * binds the result, creating the adapter only once.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.SystemMessageBean;
import com.fenratec.xiangyu.response.GetFriendValidResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.application.BaseFragment;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendValidFragment extends BaseFragment {
	private Activity activity;
	private View view;
	private List<SystemMessageBean> list;
	private ListView listView;

	private ListAdapter<SystemMessageBean> adapter;
	
	@Override
	protected int layout() {
		return R.layout.fragment_friend_valid;
	}

	@Override
	protected void initView() {
		activity = getActivity();
		view = getView();
		list = new ArrayList<SystemMessageBean>();

		listView = (ListView) view.findViewById(R.id.list_view);
		
		// Setting the count to null when this screen is built resets the stored number of new
		// friend messages.
		MyApplication.preferenceUtils.set("friend_msg_count", null);
	}

	@Override
	protected void bindEvent() {
		
	}

	@Override
	protected void initData() {
		getFriendValid();
	}
 	
	private void loadData() {
		if (adapter != null) {
			adapter.setData(list);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<SystemMessageBean>(list, activity, R.layout.cell_friend_valid, activity);
			listView.setAdapter(adapter);
		}
	}

	// 获取好友验证消息
	public void getFriendValid() {
		// The list is emptied before the request, so a failed request leaves it empty rather than
		// showing old entries.
		list.clear();
		HttpUtils.getFriendValid(FunctionUtils.getMemberId(), new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					list.addAll(((GetFriendValidResponse) response).getData());
				} else {
					ToastUtils.showShort(activity, response.getMessage());
				}
				// loadData runs even when the server returns an error code, so the list view
				// refreshes to the emptied list.
				loadData();
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				// On failure the message is only shown as a toast; the adapter is not refreshed,
				// so the rows shown before stay on screen.
				ToastUtils.showShort(activity, response.getMessage());
			}

			@Override
			public void onEnd() {
			}
		});
	}

}
