/*
 * Serves two flows on one screen, chosen by the "isExtern" intent extra: resetting a forgotten
 * password, or binding a mobile number to the signed-in member and setting its password. Each flow
 * reads mobile, code and password, stops with a toast at the first blank field, then shows
 * progressDialog and sends one HttpUtils request whose callback toasts the server message and
 * dismisses the dialog in onEnd. sendCode requests a verification code for the typed mobile and
 * then starts timeCount on txtCode. The views found in initView are used later by initData,
 * bindEvent and the request methods.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.BindMobileResponse;
import com.fenratec.xiangyu.time.TimeCount;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

/**
 * 忘记密码Activity
 */
public class ForgetPwdActivity extends MyBaseActivity {
	
	private EditText editMobile;
	private EditText editCode;
	private EditText editPwd;
	private Button btnSubmit;
	private TextView txtCode;
	
	private TimeCount timeCount;
	
	/**
	 * Overwritten in initView from the intent extra; it decides which request the submit button
	 * sends.
	 */
	private boolean isExtern = false;// 判断是否是绑定手机
	
	@Override
	protected int layout() {
		return R.layout.activity_forget_pwd;
	}
	
	@Override
	protected void initView() {
		super.initView();
		// A missing extra reads as false, so a plain launch opens the forgot-password flow.
		isExtern = getIntent().getBooleanExtra("isExtern", false);
		if(isExtern){
			setTitle("绑定手机");
		}else{
			setTitle(getString(R.string.forget_pwd));
		}
		
		editMobile = (EditText) findViewById(R.id.activity_register_edit_mobile);
		editCode = (EditText) findViewById(R.id.activity_register_edit_code);
		editPwd = (EditText) findViewById(R.id.activity_register_edit_pwd);
		txtCode = (TextView) findViewById(R.id.activity_register_txt_code);
		btnSubmit = (Button) findViewById(R.id.activity_register_btn_register);
	}
	
	@Override
	protected void initData() {
		// Created once here but started only in sendCode's onEnd, so it already exists before any
		// code request returns.
		timeCount = new TimeCount(60000, 1000, this, txtCode);
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		txtCode.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.activity_register_txt_code:
				sendCode();
				break;
			case R.id.activity_register_btn_register:
				if(isExtern){
					bindMobile();
				}else{
					forgetPwd();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 绑定手机，修改密码
	 */
	private void bindMobile() {
		final String mobile = editMobile.getText().toString();
		String code = editCode.getText().toString();
		String pwd = editPwd.getText().toString();
		
		// The checks run in the order mobile, code, password; the first blank one shows its toast
		// and returns before the dialog or any request.
		if (StringUtils.isBlank(mobile)) {
			ToastUtils.showShort(this, getString(R.string.input_mobile));
			return;
		} else if (StringUtils.isBlank(code)) {
			ToastUtils.showShort(this, "请输入验证码！");
			return;
		} else if (StringUtils.isBlank(pwd)) {
			ToastUtils.showShort(this, "请输入密码！");
			return;
		} else {
			progressDialog.show();
			
			// The member id comes from FunctionUtils, and the arguments go in the order id,
			// mobile, pwd, code.
			HttpUtils.bindMobile(FunctionUtils.getMemberId(), mobile, pwd, code, new Callback() {
				
				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					ToastUtils.showShort(ForgetPwdActivity.this, response.getMessage());
					// The message is shown for every response, but only SUCCESS stores the
					// returned member under "member" and closes the screen; any other code leaves
					// the form open for another try.
					if (response.getCode() == Constants.Code.SUCCESS) {
						Member member = ((BindMobileResponse)response).getData();
						MyApplication.preferenceUtils.set("member", member);
						ForgetPwdActivity.this.finish();
					}
				}
				
				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.showShort(ForgetPwdActivity.this, response.getMessage());
				}
				
				@Override
				public void onEnd() {
					// The dialog shown before the request is dismissed only here, not in onSuccess
					// or onFailure.
					progressDialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * 忘记密码,修改密码
	 */
	private void forgetPwd() {
		// Declared final so the anonymous callback can capture it and send it back to the caller.
		final String mobile = editMobile.getText().toString();
		String code = editCode.getText().toString();
		String pwd = editPwd.getText().toString();
		
		if (StringUtils.isBlank(mobile)) {
			ToastUtils.showShort(this, getString(R.string.input_mobile));
			return;
		} else if (StringUtils.isBlank(code)) {
			ToastUtils.showShort(this, "请输入验证码！");
			return;
		} else if (StringUtils.isBlank(pwd)) {
			ToastUtils.showShort(this, "请输入密码！");
			return;
		} else {
			progressDialog.show();
			
			HttpUtils.forgetPwd(mobile, pwd, code, new Callback() {
				
				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					ToastUtils.showShort(ForgetPwdActivity.this, response.getMessage());
					if (response.getCode() == Constants.Code.SUCCESS) {
						Intent intent = new Intent(ForgetPwdActivity.this, LoginActivity.class);
						intent.putExtra("mobile", mobile);
						// Result code 1 returns the mobile under "mobile", so the caller receives
						// the number that was just reset.
						setResult(1, intent);
						ForgetPwdActivity.this.finish();
					}
				}
				
				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.showShort(ForgetPwdActivity.this, response.getMessage());
				}
				
				@Override
				public void onEnd() {
					progressDialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * 发送验证码
	 */
	private void sendCode() {
		String mobile = editMobile.getText().toString();
		
		// Only the mobile is checked here, since the code and password are not needed to request a
		// code.
		if (StringUtils.isBlank(mobile)) {
			ToastUtils.showShort(this, getString(R.string.input_mobile));
			return;
		} else {
			progressDialog.show();
			
			HttpUtils.sendCode(mobile, new Callback() {
				
				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					ToastUtils.showShort(ForgetPwdActivity.this, response.getMessage());
				}
				
				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.showShort(ForgetPwdActivity.this, response.getMessage());
				}
				
				@Override
				public void onEnd() {
					progressDialog.dismiss();
					// Done in onEnd rather than onSuccess, so txtCode is disabled and the
					// countdown starts whatever the response was.
					txtCode.setClickable(false);
					timeCount.start();
				}
			});
		}
	}
	
}
