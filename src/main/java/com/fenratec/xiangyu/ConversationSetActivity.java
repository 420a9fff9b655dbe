/*
 * Builds the chat settings screen for one conversation partner, identified by the memberId extra,
 * and turns its five rows into actions. initView reads the extras and looks up the rows, and
 * bindEvent then routes their clicks to onClick, so initView must run first. Viewing the profile
 * and reporting open other screens with the member id. Clearing history, blacklisting and deleting
 * each ask for confirmation first. Clearing and blacklisting also drop the saved draft for this
 * conversation from the local draft table, matched on conversationType and the member id as text.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import io.rong.database.ConversationDatabase;
import io.rong.database.DraftDao;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationSetActivity extends MyBaseActivity {

	/**
	 * Id of the other member; a missing extra gives 0, and it is passed as text (memberId + "")
	 * wherever the chat client or the draft table needs a string id.
	 */
	private Long memberId;
	/**
	 * Type key used to match rows in the draft table; when the extra is absent or blank it falls
	 * back to the lowercased name of the private conversation type.
	 */
	private String conversationType;

	private RelativeLayout layoutPersonalHome;
	private RelativeLayout layoutClearHis;
	private RelativeLayout layoutAddBlack;
	private RelativeLayout layoutReport;
	private RelativeLayout layoutDelete;
	private LinearLayout layoutArrowR1;
	private LinearLayout layoutArrowR2;
	
	@Override
	protected int layout() {
		return R.layout.activity_conversation_set;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("聊天详情");
		memberId = getIntent().getLongExtra("memberId", 0);
		conversationType = getIntent().getStringExtra("conversationType");
		
		if (StringUtils.isBlank(conversationType)) {
			conversationType = Conversation.ConversationType.PRIVATE.getName().toLowerCase();
		}
		
		initFontIcon();
		layoutPersonalHome = (RelativeLayout) findViewById(R.id.layout_personal_home);
		layoutClearHis = (RelativeLayout) findViewById(R.id.layout_clear_his);
		layoutAddBlack = (RelativeLayout) findViewById(R.id.layout_add_black);
		layoutReport = (RelativeLayout) findViewById(R.id.layout_report);
		layoutDelete = (RelativeLayout) findViewById(R.id.layout_delete);
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		layoutPersonalHome.setOnClickListener(this);
		layoutClearHis.setOnClickListener(this);
		layoutAddBlack.setOnClickListener(this);
		layoutReport.setOnClickListener(this);
		layoutDelete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_personal_home:
			intent = new Intent(this, PersonalHomeActivity.class);
			intent.putExtra("memberId", memberId);
			startActivity(intent, false);
			break;
		case R.id.layout_clear_his:
			new AlertDialog(this)
			.builder()
			.setTitle("温馨提示")
			.setMsg("确定删除聊天记录？")
			.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the positive button does work: it clears the stored messages of the
					// private conversation with this member, removes the draft only on success,
					// and shows the client's error message otherwise.
					RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, memberId + "", new RongIMClient.ResultCallback<Boolean>() {
						@Override
						public void onSuccess(Boolean bool) {
							// Deletes every draft row whose type and id both match this
							// conversation as one delete query, without detaching entities already
							// loaded.
							ConversationDatabase.getDraftDao().queryBuilder().where(DraftDao.Properties.Type.eq(conversationType), DraftDao.Properties.Id.eq(memberId + "")).buildDelete().executeDeleteWithoutDetachingEntities();
							ToastUtils.showShort(ConversationSetActivity.this, "清除成功！");
						}
						
						@Override
						public void onError(RongIMClient.ErrorCode errorCode) {
							ToastUtils.showShort(ConversationSetActivity.this, errorCode.getMessage());
						}
					});
				}
			}).show();
			break;
		case R.id.layout_add_black:
			new AlertDialog(this)
			.builder()
			.setTitle("温馨提示")
			.setMsg("加入黑名单后，对方无法给你发消息，确定把对方加入黑名单？")
			.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.setPositiveButton("确定", new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	// Blacklisting happens on the server first; the local conversation is removed
			    	// only when the response code equals the success code, and the server's
			    	// message is shown in every case.
			    	HttpUtils.addBlack(FunctionUtils.getMemberId(), memberId, null, new com.vellanex.http.api.Callback() {
			        	
			    		@Override
			    		public <T extends JobnewResponse> void onSuccess(T response) {
			    			if (response.getCode() == Constants.Code.SUCCESS) {
			    				// Errors from the removal are ignored; on success the draft is
			    				// deleted the same way as after clearing history.
			    				RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, memberId + "", new RongIMClient.ResultCallback<Boolean>() {
			    					@Override
			    					public void onError(RongIMClient.ErrorCode errorCode) {
			    						
			    					}
			    					
			    					@Override
			    					public void onSuccess(Boolean bool) {
			    						ConversationDatabase.getDraftDao().queryBuilder().where(DraftDao.Properties.Type.eq(conversationType), DraftDao.Properties.Id.eq(memberId + "")).buildDelete().executeDeleteWithoutDetachingEntities();
			    					}
			    				});
			    			}
			    			ToastUtils.showShort(ConversationSetActivity.this, response.getMessage());
			    		}
			    		
			    		@Override
			    		public <T extends JobnewResponse> void onFailure(T response) {
			    			ToastUtils.showShort(ConversationSetActivity.this, response.getMessage());
			    		}

			    		@Override
			    		public void onEnd() {
			    		}
			    	});
			    }
			}).show();
			break;
		case R.id.layout_report:
			intent = new Intent(this, ReportActivity.class);
			intent.putExtra("memberId", memberId);
			startActivity(intent, false);
			break;
		case R.id.layout_delete:
			new AlertDialog(this)
			.builder()
			.setMsg("确定要删除吗？删除后，你将同时从对方的好友列表中移除！")
			.setPositiveButton("确定", new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	// Shown before the request and closed in onEnd below.
			    	progressDialog.show();
			    	// Deleting the friend only calls the server and shows its message; unlike
			    	// blacklisting, it leaves the local conversation and draft alone.
			    	HttpUtils.deleteFriend(FunctionUtils.getMemberId(), memberId, new com.vellanex.http.api.Callback() {
			        	
			    		@Override
			    		public <T extends JobnewResponse> void onSuccess(T response) {
			    			ToastUtils.showShort(ConversationSetActivity.this, response.getMessage());
			    		}
			    		
			    		@Override
			    		public <T extends JobnewResponse> void onFailure(T response) {
			    			ToastUtils.showShort(ConversationSetActivity.this, response.getMessage());
			    		}

			    		@Override
			    		public void onEnd() {
			    			progressDialog.dismiss();
			    		}
			    	});
			    }
			}).setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets the icon font and black colour on the txt_arrow_r text inside each of the two arrow
	 * containers; both containers reuse the same inner id, so each lookup is scoped to its own
	 * container.
	 */
	private void initFontIcon() {
		layoutArrowR1 = (LinearLayout) findViewById(R.id.layout_arrow_r_1);
		TextView txtArrowR1 = (TextView) layoutArrowR1.findViewById(R.id.txt_arrow_r);
		txtArrowR1.setTypeface(MyApplication.iconfont);
		txtArrowR1.setTextColor(getResources().getColor(R.color.black));

		layoutArrowR2 = (LinearLayout) findViewById(R.id.layout_arrow_r_2);
		TextView txtArrowR2 = (TextView) layoutArrowR2.findViewById(R.id.txt_arrow_r);
		txtArrowR2.setTypeface(MyApplication.iconfont);
		txtArrowR2.setTextColor(getResources().getColor(R.color.black));
	}
	
}
