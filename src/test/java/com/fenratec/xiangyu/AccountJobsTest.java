package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J2: logging in from LoginActivity. */
public class AccountJobsTest extends AppTest {

	@Test
	public void loginOpensMainAndStoresMember() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_login_edit_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.activity_login_edit_pwd)).setText("123456");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		assertNotNull(waitForStarted(login, MainActivity.class));
		assertEquals("小明", com.fenratec.xiangyu.utils.FunctionUtils.getMember().getNickname());
	}

	@Test
	public void blankAndWrongCredentialsShowTheirMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.activity_login_btn_login).performClick();
		waitForToast("请输入帐号！");
		((EditText) login.findViewById(R.id.activity_login_edit_account)).setText("13800000001");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		waitForToast("请输入密码！");
		((EditText) login.findViewById(R.id.activity_login_edit_pwd)).setText("wrong");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		waitForToast("用户名或密码错误！");
	}
}
