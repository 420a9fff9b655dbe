/*
 * Lets the user send a friend request to a member handed in by the caller. initView reads the
 * target from the "data" extra, and the send button routes to applyFriend. applyFriend posts the
 * request, toasts the server's message and then closes the screen whatever the outcome.
 */
package com.fenratec.xiangyu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenratec.xiangyu.bean.SearchFriendBean;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.utils.ToastUtils;

/**
 * 验证好友申请
 *
 */
public class FriendValidActivity extends MyBaseActivity {

	private SearchFriendBean data;
	private EditText editContent;
	private Button btnSend;
	
	@Override
	protected int layout() {
		return R.layout.activity_friend_valid;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("添加好友");
		// applyFriend reads this bean's member id, so callers must always supply it under the key
		// "data".
		data = (SearchFriendBean) getIntent().getSerializableExtra("data");
		editContent = (EditText) findViewById(R.id.edit_content);
		btnSend = (Button) findViewById(R.id.btn_send);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		btnSend.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_send:
			applyFriend();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 申请加好友
	 */
	private void applyFriend(){
		progressDialog.show();
		// The typed text gets a fixed suffix, so "Hi" is sent as "Hi 请求加好友", and an empty field
		// still sends the suffix alone.
		String content = editContent.getText().toString() + " 请求加好友";
		HttpUtils.applyFriend(FunctionUtils.getMemberId(), data.getMemberId(), content, new com.vellanex.http.api.Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(FriendValidActivity.this, response.getMessage());
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(FriendValidActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
				FriendValidActivity.this.finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
	}
}
