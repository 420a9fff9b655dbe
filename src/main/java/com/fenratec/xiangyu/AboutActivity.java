/*
 * Shows the about screen with the app version and three buttons. The buttons open the disclaimer
 * web page, the feedback screen, or a private chat with user "1". layout, initView, initData and
 * bindEvent are hooks overridden from MyBaseActivity. initData writes to the version label that
 * initView looks up.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellanex.version.ViewUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 关于我们
 */
public class AboutActivity extends MyBaseActivity {

	private Button btnContact;
	private TextView txtVersion;
	private Button btnFeedback;
	private Button btnMianze;
	
	@Override
	protected int layout() {
		return R.layout.activity_about;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("关于我们");
		btnContact = (Button) findViewById(R.id.btn_contact);
		txtVersion = (TextView) findViewById(R.id.txt_version);
		btnFeedback = (Button) findViewById(R.id.btn_feedback);
		btnMianze = (Button) findViewById(R.id.btn_mianze);
	}
	
	@Override
	protected void initData() {
		// Puts "v" in front of the version string, so a version of 1.2 shows as "v1.2".
		txtVersion.setText("v"+ViewUtils.getVersion(this));
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		// The activity itself is the listener, so all three clicks end up in onClick below.
		btnContact.setOnClickListener(this);
		btnFeedback.setOnClickListener(this);
		btnMianze.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_mianze:
			intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", "免责声明");
			intent.putExtra("url", "http://app.example/web/mianze.jsp");
			startActivity(intent, false);
			break;
		case R.id.btn_feedback:
			intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent, false);
			break;
		case R.id.btn_contact:
			// Before the chat opens, the helper's name and avatar are stored locally. The record
			// is updated if user "1" is already known, and inserted otherwise.
			if(DemoContext.getInstance() != null) {
				if(DemoContext.getInstance().hasUserId("1")) {
					DemoContext.getInstance().updateUserInfos("1", "相遇小秘书", "http://203.0.113.10/group1/M00/00/06/eSj531XtRo6AYkDGAABkDg8maR4074.png", "1");
                } else {
                	UserInfo user = new UserInfo("1", "相遇小秘书", Uri.parse("http://203.0.113.10/group1/M00/00/06/eSj531XtRo6AYkDGAABkDg8maR4074.png"));
                	DemoContext.getInstance().insertOrReplaceUserInfo(user, "1");
                }
			}
			// The chat opens even when DemoContext has no instance; only the local profile step is
			// skipped then.
			RongIM.getInstance().startPrivateChat(this, "1", "相遇小秘书");
			break;
		}
	}
}
