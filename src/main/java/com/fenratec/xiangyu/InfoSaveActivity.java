/*
 * Completes a new account for a third-party login. The avatar, openid, type, nickname and sex
 * arrive as extras and prefill the form; the user adds a birthday and an address, and the save
 * button sends everything to registerExtern. On a success code, toMain caches the returned member
 * as the chat user's own entry, stores it in preferences and opens the main screen. Any other
 * answer only shows the server message.
 */
package com.fenratec.xiangyu;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.RegisterExternResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import io.rong.app.database.DBManager;
import io.rong.app.database.UserInfos;
import io.rong.app.database.UserInfosDao;

import java.util.Calendar;

/**
 * 完善资料：第三方登录的新用户（LoginActivity.isLogin 返回 2）补全资料后创建帐户并进入主页
 */
public class InfoSaveActivity extends MyBaseActivity {

	private ImageView imageViewAvatar;
	private EditText editNickname;
	private RadioButton rbMale;
	private RadioButton rbFemale;
	private TextView txtBirthday;
	private EditText editAddress;
	private Button btnSave;

	private String avatar;
	/**
	 * Identifies the third-party account; it is only passed on to the server and never shown.
	 */
	private String openid;
	/**
	 * Login platform type from the extras, 0 when absent; sent unchanged with the registration.
	 */
	private int type;

	@Override
	protected int layout() {
		return R.layout.activity_info_save;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("完善资料");
		imageViewAvatar = (ImageView) findViewById(R.id.image_view_avatar);
		editNickname = (EditText) findViewById(R.id.edit_nickname);
		rbMale = (RadioButton) findViewById(R.id.rb_male);
		rbFemale = (RadioButton) findViewById(R.id.rb_female);
		txtBirthday = (TextView) findViewById(R.id.txt_birthday);
		editAddress = (EditText) findViewById(R.id.edit_address);
		btnSave = (Button) findViewById(R.id.btn_save);
	}

	@Override
	protected void initData() {
		// 第三方平台带过来的资料
		Intent intent = getIntent();
		avatar = intent.getStringExtra("avatar");
		openid = intent.getStringExtra("openid");
		type = intent.getIntExtra("type", 0);
		editNickname.setText(intent.getStringExtra("nickname"));
		// Any sex value other than 2, including a missing extra, checks the male button.
		if (intent.getIntExtra("sex", 1) == 2) {
			rbFemale.setChecked(true);
		} else {
			rbMale.setChecked(true);
		}
		if (StringUtils.isNotBlank(avatar)) {
			MyApplication.imageLoader.displayImage(avatar, imageViewAvatar);
		}
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		txtBirthday.setOnClickListener(this);
		btnSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.txt_birthday:
				showDateDialog();
				break;
			case R.id.btn_save:
				registerExtern();
				break;
			default:
				break;
		}
	}

	private void showDateDialog() {
		// The picker opens at today's date.
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months count from 0, so year 1990, month 4, day 7 becomes 1990-05-07;
				// this text is later sent as the birthday.
				txtBirthday.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 第三方登录创建帐户
	 */
	private void registerExtern() {
		String nickname = editNickname.getText().toString();
		String birthday = txtBirthday.getText().toString();
		String address = editAddress.getText().toString();
		// Nickname and birthday are required; the address may be empty.
		if (StringUtils.isBlank(nickname)) {
			ToastUtils.showShort(this, "昵称不能为空！");
			return;
		} else if (StringUtils.isBlank(birthday)) {
			ToastUtils.showShort(this, "请选择生日！");
			return;
		}
		// 1 男 2 女
		Integer sex = rbFemale.isChecked() ? 2 : 1;
		// Dismissed in onEnd, which runs after success and after failure alike.
		progressDialog.show();
		HttpUtils.registerExtern(avatar, nickname, birthday, address, sex, openid, type, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					toMain(((RegisterExternResponse) response).getData());
				} else {
					ToastUtils.showShort(InfoSaveActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(InfoSaveActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 同 LoginActivity.toMain：缓存自己的用户信息，保存 member，进入主页
	 */
	private void toMain(Member member) {
		// Status 0 marks the member's own row in the local chat user table, so the IM shows their
		// name and avatar.
		UserInfos self = new UserInfos();
		self.setUsername(member.getNickname());
		self.setUserid(member.getId() + "");
		self.setPortrait(member.getAvatar());
		self.setStatus("0");
		UserInfosDao mUserInfosDao = DBManager.getInstance(this).getDaoSession().getUserInfosDao();
		mUserInfosDao.insertOrReplace(self);

		MyApplication.preferenceUtils.set("member", member);
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("shoushi", true);
		startActivity(intent, true);
	}

}
