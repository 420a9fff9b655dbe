/*
 * Acts as a splash screen that waits one second, then decides where to send the user. If a mobile
 * number and password are saved, it logs in again. On success it saves the member as an IM user
 * record and in preferences, then opens AdvertActivity with "shoushi" set; any error code or
 * request failure opens LoginActivity instead. Without saved credentials, a stored member with a
 * WeChat or QQ openid goes straight to AdvertActivity, and anyone else goes to LoginActivity.
 * JPush is paused and resumed along with the activity.
 */
package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.LoginResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.application.BaseActivity;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;

import io.rong.app.database.DBManager;
import io.rong.app.database.UserInfos;
import io.rong.app.database.UserInfosDao;

public class GuideActivity extends BaseActivity {

	/**
	 * Any message reaching this handler starts login; the only sender is the delayed message from
	 * initData.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// 引导页延时结束后自动登录
		@Override
		public void handleMessage(Message msg) {
			login();
		}
	};

	private void login() {
		String mobile = MyApplication.preferenceUtils.getString("mobile");
		String pwd = MyApplication.preferenceUtils.getString("pwd");

		// Both values must be non-blank; otherwise the third-party branch below decides.
		if (StringUtils.isNotBlank(mobile) && StringUtils.isNotBlank(pwd)) {
			HttpUtils.login(mobile, pwd, new Callback() {

				@Override
				public <T extends JobnewResponse> void onSuccess(T jr) {

					// An error code is treated like a failed request: the user goes to the login
					// screen.
					if (jr.getCode() == Constants.Code.SUCCESS) {
						LoginResponse loginResp = (LoginResponse) jr;
						Member member = loginResp.getData();

						// Builds the local user record, with the numeric id turned into a string
						// and status "0".
						UserInfos self = new UserInfos();
						self.setUsername(member.getNickname());
						self.setUserid("" + member.getId());
						self.setPortrait(member.getAvatar());
						self.setStatus("0");

						UserInfosDao mUserInfosDao = DBManager.getInstance(
								GuideActivity.this).getDaoSession()
								.getUserInfosDao();
						// insertOrReplace overwrites a row with the same key, so logging in again
						// does not fail on a duplicate.
						mUserInfosDao.insertOrReplace(self);

						// The credentials are written back with the fresh member so the next
						// launch can log in the same way.
						MyApplication.preferenceUtils.set("member", member);
						MyApplication.preferenceUtils.set("mobile", mobile);
						MyApplication.preferenceUtils.set("pwd", pwd);

						Intent intent = new Intent(GuideActivity.this,
								AdvertActivity.class);
						intent.putExtra("shoushi", true);
						startActivity(intent, true);
					} else {
						Intent intent = new Intent(GuideActivity.this,
								LoginActivity.class);
						startActivity(intent, true);
					}
				}

				@Override
				public <T extends JobnewResponse> void onFailure(T jr) {
					Intent intent = new Intent(GuideActivity.this,
							LoginActivity.class);
					startActivity(intent, true);
				}

				@Override
				public void onEnd() {

				}
			});
		} else {
			// Handles members who signed in through WeChat or QQ; a saved member with either
			// openid is not sent back to the login screen.
			Member member = FunctionUtils.getMember();
			if (member != null
					&& (StringUtils.isNotBlank(member.getWeixinOpenid()) 
							|| StringUtils.isNotBlank(member.getQqOpenid()))) {
				Intent intent = new Intent(this,
						AdvertActivity.class);
				intent.putExtra("shoushi", true);
				startActivity(intent, true);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent, true);
			}
		}
	}

	@Override
	protected int layout() {
		return R.layout.activity_guide;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initData() {
		// Message what 0 after 1000 ms; handleMessage ignores the value and only acts on arrival.
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// JPush's pause and resume calls are paired with this activity's lifecycle.
		JPushInterface.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);

	}

}
