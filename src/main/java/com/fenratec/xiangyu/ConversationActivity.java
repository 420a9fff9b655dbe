/*
 * Hosts the RongIM conversation fragment for a chat opened by URI. It rebuilds the URI from the
 * incoming targetId, title and conversation type and hands it to the fragment. The header shows
 * the title, a back control that closes with a slide-out animation, and a user icon that opens
 * ConversationSetActivity with the target's id and type. Alongside this, it fetches the target
 * member's profile and stores the nickname and avatar in DemoContext.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetMemberByIdResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.application.BaseFragmentActivity;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	private TextView txtRight;
	private String conversationType;
	private String targetId;
	
	@Override
	protected int layout() {
		return R.layout.activity_conversation;
	}

	@Override
	protected void initView() {
		ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
		Intent intent = getIntent();
		targetId = intent.getData().getQueryParameter("targetId");
		String title = intent.getData().getQueryParameter("title");
		// Defaults to the private type, which is kept when the type cannot be cut from the path.
		conversationType = Conversation.ConversationType.PRIVATE.getName().toLowerCase();
		try{
			String path = intent.getData().toString();
			conversationType = path.substring(path.lastIndexOf('/')+1, path.indexOf('?'));
		}catch(Exception e){
			e.printStackTrace();
		}
		// 右导航按钮含义
		txtRight = (TextView) findViewById(R.id.header_txt_right);
		txtRight.setText(R.string.font_user);
		txtRight.setTypeface(MyApplication.iconfont);
		txtRight.setVisibility(View.VISIBLE);
		TextView txtTitle = (TextView) findViewById(R.id.header_txt_title);
		txtTitle.setText(title);
		// 左导航含义
		TextView txtLeft = (TextView) findViewById(R.id.header_txt_left);
		txtLeft.setTypeface(MyApplication.iconfont);
		txtLeft.setVisibility(View.VISIBLE);
		txtLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConversationActivity.this.finish();
				// The animation is overridden after finish so the closing screen slides out to the
				// right.
				ConversationActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		
		// The package name becomes the URI host, followed by the conversation path segments and
		// the targetId and title query values parsed above.
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation")
				.appendPath(conversationType)
				.appendQueryParameter("targetId", targetId)
				.appendQueryParameter("title", title).build();
		fragment.setUri(uri);
		/*
		 * 获取会话用户信息
		 */
		HttpUtils.getMemberById(Long.parseLong(targetId), new com.vellanex.http.api.Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) { 
				   Member  member = ((GetMemberByIdResponse) response).getData();
				   // The avatar becomes a Uri only when present; info is used only on the insert
				   // path.
				   UserInfo info = new UserInfo("" + member.getId(), member.getNickname(),member.getAvatar() != null ? Uri.parse(member.getAvatar()) : null);
	               if (DemoContext.getInstance() != null) {
	                   if (DemoContext.getInstance().hasUserId("" + member.getId())) {
	                       DemoContext.getInstance().updateUserInfos("" + member.getId(), member.getNickname(), member.getAvatar(), "1");//刷新缓存
	                   } else {
	                       DemoContext.getInstance().insertOrReplaceUserInfo(info, "1");//插入本地好友缓存
	                   }
	               }
				} 
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
			}
			
			@Override
			public void onEnd() {
			}
		});
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void bindEvent() {
		txtRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.header_txt_right:
			try {
				Intent intent = new Intent(this, ConversationSetActivity.class);
				// Parsing happens inside the try, so a non-numeric targetId leaves the screen in
				// place without opening settings.
				intent.putExtra("memberId", Long.parseLong(targetId));
				intent.putExtra("conversationType", conversationType);
				startActivity(intent, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:break;
		}
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		 System.out.println("onStop");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
