/*
 * Searches for members by a typed keyword and opens SearchFriendActivity with the matches. The
 * search button's listener, set in bindEvent, calls search. search checks the keyword, shows the
 * inherited progressDialog and sends the keyword with the current member id through HttpUtils. The
 * callback either starts the result screen or shows the server's message as a toast.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.SearchFriendActivity;
import com.fenratec.xiangyu.bean.NearbyMember;
import com.fenratec.xiangyu.response.GetMemberByKeyResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.application.BaseFragment;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;

public class AddFriendFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private Activity activity;
	private EditText editKey;
	private Button btnSearch;
	
	@Override
	protected int layout() {
		return R.layout.fragment_add_friend;
	}

	@Override
	protected void initView() {
		view = getView();
		
		activity = getActivity();
		
		editKey = (EditText) view.findViewById(R.id.edit_key);
		btnSearch = (Button) view.findViewById(R.id.btn_search);
	}

	@Override
	protected void bindEvent() {
		btnSearch.setOnClickListener(this);
	}

	@Override
	protected void initData() {
			
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			search();
			break;

		default:
			break;
		}
	}

	private void search() {
		String key = editKey.getText().toString();
		
		// A blank keyword only shows a toast; no request is sent and the dialog is never shown.
		if (StringUtils.isBlank(key)) {
			ToastUtils.showShort(activity, "请输入搜索关键字！");
		} else {
			progressDialog.show();
			HttpUtils.getMemberByKey(key, FunctionUtils.getMemberId(), new Callback() {
				
				@Override
				public <T extends JobnewResponse> void onSuccess(T t) {
					// Only the SUCCESS code counts as a result; any other code is reported with
					// the message the response carries.
					if (t.getCode() == Constants.Code.SUCCESS) {
						GetMemberByKeyResponse response = (GetMemberByKeyResponse) t;
						ArrayList<NearbyMember> data = response.getData();
						
						Intent intent = new Intent(activity, SearchFriendActivity.class);
						// The cast above assumes this request yields a GetMemberByKeyResponse; its
						// list goes to the next screen under the extra key "data".
						intent.putExtra("data", data);
						startActivity(intent, false);
					} else {
						ToastUtils.showShort(activity, t.getMessage());
					}
				}
				
				@Override
				public <T extends JobnewResponse> void onFailure(T t) {
					ToastUtils.showShort(activity, t.getMessage());
				}

				@Override
				public void onEnd() {
					// Neither onSuccess nor onFailure closes the dialog, so it is closed here.
					progressDialog.dismiss();
				}
			});
		}
	}
	
}
