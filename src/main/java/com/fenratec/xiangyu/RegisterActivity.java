/*
 * Registers an account by phone number. sendCode asks the server for a verification code and then
 * starts the countdown on the code button. register checks the form, then sends mobile, password,
 * code, nickname, an optional recommender id and sex; on a success code it returns to the login
 * screen. Each request shows the shared progress dialog until its onEnd.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenratec.xiangyu.time.TimeCount;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

/**
 * 注册：手机号、验证码、密码、昵称、性别，可填推荐人相遇号；成功后回到登录页并带上手机号
 */
public class RegisterActivity extends MyBaseActivity {

	private EditText editMobile;
	private EditText editCode;
	private EditText editPwd;
	private EditText editNickname;
	private EditText editRecommend;
	private RadioButton rbMale;
	private Button btnRegister;
	private TextView txtCode;

	private TimeCount timeCount;

	@Override
	protected int layout() {
		return R.layout.activity_register;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("注册");
		editMobile = (EditText) findViewById(R.id.activity_register_edit_mobile);
		editCode = (EditText) findViewById(R.id.activity_register_edit_code);
		editPwd = (EditText) findViewById(R.id.activity_register_edit_pwd);
		editNickname = (EditText) findViewById(R.id.activity_register_edit_nickname);
		editRecommend = (EditText) findViewById(R.id.activity_register_edit_recommend);
		rbMale = (RadioButton) findViewById(R.id.activity_register_rb_male);
		txtCode = (TextView) findViewById(R.id.activity_register_txt_code);
		btnRegister = (Button) findViewById(R.id.activity_register_btn_register);
	}

	@Override
	protected void initData() {
		// Created once and started again on each code request; it is given txtCode to drive.
		timeCount = new TimeCount(60000, 1000, this, txtCode);
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		txtCode.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.activity_register_txt_code:
				sendCode();
				break;
			case R.id.activity_register_btn_register:
				register();
				break;
			default:
				break;
		}
	}

	/**
	 * 注册
	 */
	private void register() {
		// final because the success callback passes it on to the login screen.
		final String mobile = editMobile.getText().toString();
		String code = editCode.getText().toString();
		String pwd = editPwd.getText().toString();
		String nickname = editNickname.getText().toString();
		// Only the recommender field is trimmed; the other fields are checked and sent as typed.
		String recommend = editRecommend.getText().toString().trim();

		if (StringUtils.isBlank(mobile)) {
			ToastUtils.showShort(this, getString(R.string.input_mobile));
			return;
		} else if (StringUtils.isBlank(code)) {
			ToastUtils.showShort(this, "请输入验证码！");
			return;
		} else if (StringUtils.isBlank(pwd)) {
			ToastUtils.showShort(this, "请输入密码！");
			return;
		} else if (StringUtils.isBlank(nickname)) {
			ToastUtils.showShort(this, "昵称不能为空！");
			return;
		}
		// 推荐人相遇号可不填
		Long recommendMeetid = null;
		if (StringUtils.isNotBlank(recommend)) {
			// A value that is not a number or is too large for a Long, such as 12a, stops
			// registration here with a message; a blank field sends null.
			try {
				recommendMeetid = Long.valueOf(recommend);
			} catch (NumberFormatException e) {
				ToastUtils.showShort(this, "推荐人相遇号只能是数字！");
				return;
			}
		}
		// 1 男 2 女
		Integer sex = rbMale.isChecked() ? 1 : 2;
		progressDialog.show();
		HttpUtils.register(mobile, pwd, code, nickname, null, null, recommendMeetid, sex, null, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				// The server message is shown on success and on rejection alike.
				ToastUtils.showShort(RegisterActivity.this, response.getMessage());
				if (response.getCode() == Constants.Code.SUCCESS) {
					// 回到登录页，登录页从 "mobile" 读出帐号
					Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
					intent.putExtra("mobile", mobile);
					// If a login screen is already in the task, CLEAR_TOP closes everything above
					// it, so the user lands back there with the mobile extra.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent, true);
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(RegisterActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 发送验证码
	 */
	private void sendCode() {
		String mobile = editMobile.getText().toString();
		if (StringUtils.isBlank(mobile)) {
			ToastUtils.showShort(this, getString(R.string.input_mobile));
			return;
		}
		progressDialog.show();
		HttpUtils.sendCode(mobile, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(RegisterActivity.this, response.getMessage());
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(RegisterActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
				// Runs in onEnd, after success or failure alike, so the code button locks and
				// counts down either way.
				txtCode.setClickable(false);
				timeCount.start();
			}
		});
	}

}
