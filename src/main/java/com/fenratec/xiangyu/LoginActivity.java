/*
 * Login screen that signs a member in either with the account and password typed into the form or
 * through QQ or WeChat authorization. Password login posts the credentials directly, while a
 * third-party login first asks the server whether the returned openid is already registered, and
 * sends unknown users to InfoSaveActivity to complete a profile. Both successful paths meet in
 * toMain, which caches the member locally and moves on. The shoushi extra read in initData is
 * shared state that both suppresses the stored-password auto-login and picks which screen toMain
 * opens.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.enumberation.LoginType;
import com.fenratec.xiangyu.response.IsLoginResponse;
import com.fenratec.xiangyu.response.LoginResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.LoginCallback;
import com.fenratec.xiangyu.utils.LoginUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.application.BaseActivity;
import com.vellanex.application.LynnApplication;
import com.vellanex.application.ShoushiActivity;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.app.database.DBManager;
import io.rong.app.database.UserInfos;
import io.rong.app.database.UserInfosDao;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity implements View.OnTouchListener {

	@ViewInject(id = R.id.txt_font_add)
	TextView txtFontUser;
	@ViewInject(id = R.id.txt_font_pwd)
	TextView txtFontPwd;
	@ViewInject(id = R.id.activity_login_edit_account)
	EditText editAccount;
	@ViewInject(id = R.id.activity_login_edit_pwd)
	EditText editPwd;
	@ViewInject(click = "onClick", id = R.id.activity_login_txt_forget_pwd)
	TextView txtForget;
	@ViewInject(click = "onClick", id = R.id.activity_login_btn_login)
	Button btnLogin;
	@ViewInject(click = "onClick", id = R.id.activity_login_txt_register)
	TextView txtRegister;
	@ViewInject(id = R.id.scroll_view)
	ScrollView scrollView;

	/**
	 * Hold the last values read from the form or from preferences; toMain saves whatever they
	 * contain, including after a QQ or WeChat login.
	 */
	private String account, pwd;
	private LoginUtils login;

	private LinearLayout layoutWeixin, layoutQQ;
	private TextView txtFontWeixin, txtFontQQ;
	private boolean shoushi;
	private Handler handler = new Handler();

	@Override
	protected int layout() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {
		login = new LoginUtils(this);

		txtFontUser.setTypeface(MyApplication.iconfont);
		txtFontPwd.setTypeface(MyApplication.iconfont);

		layoutWeixin = (LinearLayout) findViewById(R.id.layout_weixin);
		layoutQQ = (LinearLayout) findViewById(R.id.layout_qq);

		txtFontWeixin = (TextView) layoutWeixin
				.findViewById(R.id.txt_font_weixin);
		txtFontWeixin.setTypeface(MyApplication.iconfont);

		txtFontQQ = (TextView) layoutQQ.findViewById(R.id.txt_font_qq);
		txtFontQQ.setTypeface(MyApplication.iconfont);

		TextView txtWeixin = (TextView) layoutWeixin
				.findViewById(R.id.txt_weixin);
		txtWeixin.setText("    微信登录");

	}

	@Override
	protected void bindEvent() {
		// Each callback passes its own LoginType code so isLogin knows which openid field of the
		// returned member to read.
		layoutQQ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				login.oauth(true, SHARE_MEDIA.QQ, new LoginCallback() {

					@Override
					public void onComplete(Member member) {
						isLogin(member, LoginType.QQ.getType());
					}
				});
			}
		});
		layoutWeixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				login.oauth(true, SHARE_MEDIA.WEIXIN, new LoginCallback() {

					@Override
					public void onComplete(Member member) {
						isLogin(member, LoginType.WEIXIN.getType());
					}
				});
			}
		});

	}

	/**
	 * 判断用户是否存在，存在则登录，不存在跳转到完善资料页面
	 */
	private void isLogin(final Member member, final int type) {
		progressDialog.show();
		// Stays empty when the type is neither QQ nor WeChat, and that empty openid is still sent
		// to the server.
		String openid = "";
		if (type == LoginType.QQ.getType()) {
			openid = member.getQqOpenid();
		} else if (type == LoginType.WEIXIN.getType()) {
			openid = member.getWeixinOpenid();
		}
		// Copied into a final local so the anonymous callback below can put it into the
		// InfoSaveActivity extras.
		final String newOpenid = openid;
		HttpUtils.isLogin(openid, type, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				switch (response.getCode()) {
				// Response codes other than SUCCESS and NO_DATA fall through silently; only onEnd
				// still runs to close the dialog.
				case Constants.Code.SUCCESS:
					IsLoginResponse loginResp = (IsLoginResponse) response;
					Member data = loginResp.getData();
					toMain(data);
					break;
				// No account is linked to this openid, so the third-party profile data is
				// forwarded for registration.
				case Constants.Code.NO_DATA:
					Intent intent = new Intent(LoginActivity.this,
							InfoSaveActivity.class);
					intent.putExtra("isExtern", true);
					intent.putExtra("avatar", member.getAvatar());
					intent.putExtra("nickname", member.getNickname());
					intent.putExtra("sex", member.getSex());
					intent.putExtra("openid", newOpenid);
					intent.putExtra("type", type);
					startActivity(intent, true);
					break;
				}

			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(LoginActivity.this,
						response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		shoushi = intent.getBooleanExtra("shoushi", false);

		// A mobile number passed in the intent wins; otherwise the one saved by the last
		// successful toMain is used.
		account = intent.getStringExtra("mobile");
		if (StringUtils.isBlank(account)) {
			account = MyApplication.preferenceUtils.getString("mobile");
		}
		pwd = MyApplication.preferenceUtils.getString("pwd");

		editAccount.setText(account);
		// When shoushi is set the saved password is cleared, so the auto-login check below cannot
		// pass and the user must type it.
		if (shoushi) {
			pwd = "";
		}
		editPwd.setText(pwd);
		// Logs in at once, without a tap, only when both an account and a password are present.
		if (StringUtils.isNotBlank(account) && StringUtils.isNotBlank(pwd)) {
			login();
		}
		editAccount.setOnTouchListener(this);
		editPwd.setOnTouchListener(this);

	}

	/**
	 * Waits 100 ms after a finger lifts from either field, then scrolls to the bottom and
	 * refocuses the field. Returning false lets the EditText still handle the touch itself.
	 */
	public boolean onTouch(final View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.activity_login_edit_account:
		case R.id.activity_login_edit_pwd:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						scrollView.fullScroll(ScrollView.FOCUS_DOWN);
						v.requestFocus();
					}
				}, 100);
			}
			break;

		}
		return false;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_login_txt_forget_pwd:
			Intent intent = new Intent(this, ForgetPwdActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.activity_login_btn_login:
			login();
			break;
		case R.id.activity_login_txt_register:
			Intent i = new Intent(this, RegisterActivity.class);
			startActivity(i, false);
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode rather than requestCode; a result code of 1 carries the mobile
		// number back to prefill the account field.
		switch (resultCode) {
		case 1:
			account = data.getStringExtra("mobile");
			editAccount.setText(account);
			break;
		}
	}

	/**
	 * Reads the current field text, checks that the account and the password are not blank in that
	 * order and shows a toast for the first empty one, then posts the credentials.
	 */
	private void login() {
		// 获取输入的帐号和密码
		account = editAccount.getText().toString();
		pwd = editPwd.getText().toString();
		if (StringUtils.isBlank(account)) {
			ToastUtils.showShort(this, "请输入帐号！");
		} else if (StringUtils.isBlank(pwd)) {
			ToastUtils.showShort(this, "请输入密码！");
		} else {
			progressDialog.show();
			HttpUtils.login(account, pwd, new Callback() {

				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					switch (response.getCode()) {
					case Constants.Code.SUCCESS:
						LoginResponse loginResp = (LoginResponse) response;
						Member member = loginResp.getData();
						toMain(member);
						break;
					// Any non-success code reported as a success response is shown to the user as
					// the server's message.
					default:
						ToastUtils.showShort(LoginActivity.this,
								response.getMessage());
						break;
					}

				}

				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.showShort(LoginActivity.this,
							response.getMessage());
				}

				@Override
				public void onEnd() {
					progressDialog.dismiss();
				}
			});

		}
	}

	/**
	 * Both login paths end here, so the local chat user record and the saved preferences always
	 * match the member the server returned.
	 */
	private void toMain(Member member) {
		UserInfos self = new UserInfos();
		self.setUsername(member.getNickname());
		// The numeric id is turned into a string by concatenation; for example 42 becomes "42".
		self.setUserid(member.getId() + "");
		self.setPortrait(member.getAvatar());
		self.setStatus("0");
		UserInfosDao mUserInfosDao = DBManager
				.getInstance(LoginActivity.this).getDaoSession()
				.getUserInfosDao();
		// insertOrReplace overwrites an existing record for this user instead of failing on a
		// duplicate.
		mUserInfosDao.insertOrReplace(self);

		MyApplication.preferenceUtils.set("member", member);
		// Saving the mobile and password here is what lets initData fill the form and log in
		// automatically the next time.
		MyApplication.preferenceUtils.set("mobile", account);
		MyApplication.preferenceUtils.set("pwd", pwd);
		// Without shoushi the main screen opens with shoushi set to true; with it, ShoushiActivity
		// opens marked as a setup reached from login.
		if (!shoushi) {
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			intent.putExtra("shoushi", true);
			startActivity(intent, true);
		} else {
			Intent intent = new Intent(LoginActivity.this,
					ShoushiActivity.class);
			intent.putExtra("is_set", true);
			intent.putExtra("login", true);
			startActivity(intent, true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key goes through LynnApplication.finishAllActivity before the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LynnApplication.finishAllActivity();
		}
		return super.onKeyUp(keyCode, event);
	}

}
