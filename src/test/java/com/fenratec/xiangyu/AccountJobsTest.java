/*
 * Robolectric tests that walk the account screens against the stub server that AppTest starts.
 * Robolectric does not launch started activities, so each step takes the intent the current screen
 * started and builds the next activity from it, handing results back by hand where needed. Screens
 * share state through MyApplication.preferenceUtils (member, mobile, pwd, token, shoushi_switch,
 * shoushi_pwd), which the tests seed and assert on. The server's Db is read under its own lock. QQ
 * and WeChat sign-in answer from system properties that a test sets and the After method clears.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.RegisterExternResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.application.ShoushiActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;

/** J1-J8: start, login, register, forgotten password, QQ/WeChat sign-in, gesture lock, password settings, log out. */
public class AccountJobsTest extends AppTest {

	/**
	 * Clearing both properties keeps one test's sign-in from answering in the next. With no qq
	 * property, the QQ button ends in the 授权取消 toast.
	 */
	@After
	public void clearSignIn() {
		System.clearProperty("umeng.account.qq");
		System.clearProperty("umeng.account.weixin");
	}

	// J1
	@Test
	public void startWithStoredAccountGoesThroughAdvertToMain() {
		// A stored mobile and password make GuideActivity log in by itself.
		MyApplication.preferenceUtils.set("mobile", "13800000001");
		MyApplication.preferenceUtils.set("pwd", "123456");
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Nothing has started at 900 ms, but AdvertActivity has started 100 ms later, so the guide
		// holds for about one second.
		idleFor(900);
		assertNull(shadowOf(guide).getNextStartedActivity());
		idleFor(100);
		Intent advertIntent = waitForStarted(guide, AdvertActivity.class);
		// The logged-in member is already stored by the time the advert opens.
		assertEquals("小明", FunctionUtils.getMember().getNickname());
		AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class, advertIntent).setup().get();
		idleFor(1000);
		// One second in, the countdown may read 3 or 4, and the regex accepts either.
		assertTrue(text(advert, R.id.txt_count).matches("[34]"));
		assertNull(shadowOf(advert).getNextStartedActivity());
		// 5100 ms after the advert started, it opens MainActivity on tab 0 with the shoushi flag
		// and finishes itself.
		idleFor(4100);
		Intent main = shadowOf(advert).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(0, main.getIntExtra("position", -1));
		assertTrue(main.getBooleanExtra("shoushi", false));
		assertTrue(advert.isFinishing());
		Robolectric.buildActivity(MainActivity.class, main).setup();
		// MainActivity keeps the session of the login token, which later requests send back
		assertTrue(StringUtils.isNotBlank(MyApplication.preferenceUtils.getString("token")));
	}

	// J1's branches: nothing stored, a stored openid member, a stored password the server refuses
	@Test
	public void startWithoutAValidAccountBranches() {
		// With nothing stored, the guide sends the user to login.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		idleFor(1000);
		assertNotNull(waitForStarted(guide, LoginActivity.class));

		// A stored member with only a QQ openid, and no mobile or password, is enough to reach the
		// advert.
		Member qq = new Member();
		qq.setId(9L);
		qq.setQqOpenid("qq-9");
		MyApplication.preferenceUtils.set("member", qq);
		guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		idleFor(1000);
		assertEquals(AdvertActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// The member stored above remains, yet a password the server refuses still leads to login,
		// and the stored pwd is left unchanged.
		MyApplication.preferenceUtils.set("mobile", "13800000001");
		MyApplication.preferenceUtils.set("pwd", "wrong");
		guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		idleFor(1000);
		assertNotNull(waitForStarted(guide, LoginActivity.class));
		assertEquals("wrong", MyApplication.preferenceUtils.getString("pwd"));
	}

	// AdvertActivity: skip gives position 0, a tap on the image position 2
	@Test
	public void advertSkipAndImageTap() {
		AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class, new Intent(app(), AdvertActivity.class)).setup().get();
		advert.findViewById(R.id.txt_skip).performClick();
		Intent main = shadowOf(advert).getNextStartedActivity();
		assertEquals(0, main.getIntExtra("position", -1));
		assertTrue(main.getBooleanExtra("shoushi", false));
		advert = Robolectric.buildActivity(AdvertActivity.class, new Intent(app(), AdvertActivity.class)).setup().get();
		// A fresh advert is built because the first one has already started MainActivity.
		advert.findViewById(R.id.image_view).performClick();
		assertEquals(2, shadowOf(advert).getNextStartedActivity().getIntExtra("position", -1));
	}

	// J2
	@Test
	public void loginOpensMainAndStoresMember() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.activity_login_edit_account, "13800000001");
		type(login, R.id.activity_login_edit_pwd, "123456");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		assertNotNull(waitForStarted(login, MainActivity.class));
		assertEquals("小明", FunctionUtils.getMember().getNickname());
	}

	/**
	 * The checks run in order: account, then password, then the server's refusal. Each
	 * waitForToast resets the toasts, so every step needs its own new message.
	 */
	@Test
	public void blankAndWrongCredentialsShowTheirMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.activity_login_btn_login).performClick();
		waitForToast("请输入帐号！");
		type(login, R.id.activity_login_edit_account, "13800000001");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		waitForToast("请输入密码！");
		type(login, R.id.activity_login_edit_pwd, "wrong");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		waitForToast("用户名或密码错误！");
	}

	// J3
	@Test
	public void registerThenLogInWithTheNewAccount() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.activity_login_txt_register).performClick();
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		type(reg, R.id.activity_register_edit_mobile, "13900000009");
		// This requests a code, and server.lastCode then reads the code the stub server issued to
		// that mobile.
		reg.findViewById(R.id.activity_register_txt_code).performClick();
		waitForToast("验证码已发送！");
		type(reg, R.id.activity_register_edit_code, server.lastCode("13900000009"));
		type(reg, R.id.activity_register_edit_pwd, "secret");
		type(reg, R.id.activity_register_edit_nickname, "阿新");
		reg.findViewById(R.id.activity_register_btn_register).performClick();
		// Registration returns to LoginActivity with an intent that carries the new mobile, which
		// fills the account field.
		Intent back = waitForStarted(reg, LoginActivity.class);
		waitForToast("注册成功");

		login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
		assertEquals("13900000009", text(login, R.id.activity_login_edit_account));
		type(login, R.id.activity_login_edit_pwd, "secret");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		assertNotNull(waitForStarted(login, MainActivity.class));
		assertEquals("阿新", FunctionUtils.getMember().getNickname());
	}

	// J4
	@Test
	public void forgotPasswordResetsItAndFillsTheMobile() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.activity_login_txt_forget_pwd).performClick();
		// The reset screen is started for a result, so its intent comes from the for-result
		// record.
		Intent forgetIntent = shadowOf(login).getNextStartedActivityForResult().intent;
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, forgetIntent).setup().get();
		type(forget, R.id.activity_register_edit_mobile, "13800000003");
		forget.findViewById(R.id.activity_register_txt_code).performClick();
		waitForToast("验证码已发送！");
		// One second after sending, the code button shows a countdown ending in "s" and no longer
		// takes clicks.
		idleFor(1000);
		assertTrue(text(forget, R.id.activity_register_txt_code).endsWith("s"));
		assertFalse(forget.findViewById(R.id.activity_register_txt_code).isClickable());
		type(forget, R.id.activity_register_edit_code, server.lastCode("13800000003"));
		type(forget, R.id.activity_register_edit_pwd, "newpass");
		forget.findViewById(R.id.activity_register_btn_register).performClick();
		waitForToast("密码重置成功！");
		assertTrue(forget.isFinishing());
		// The server writes its Db from its own threads, so reads take the same lock.
		synchronized (server.db()) {
			assertEquals("newpass", server.db().memberByMobile("13800000003").password);
		}
		// Robolectric does not deliver the result, so it is handed over here, and login fills the
		// account with the mobile it carries.
		shadowOf(login).receiveResult(forgetIntent, shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
		assertEquals("13800000003", text(login, R.id.activity_login_edit_account));
	}

	// J5: an unknown QQ account completes its profile and reaches the main screen
	@Test
	public void qqSignInOfANewAccountCompletesProfile() {
		// The fields are split by "|". The last field, 2, shows as the female radio button and
		// reaches the server as sex 2.
		System.setProperty("umeng.account.qq", "qq-openid-1|小青|http://files.example/a.png|2");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.layout_qq).performClick();
		Intent infoIntent = waitForStarted(login, InfoSaveActivity.class);
		InfoSaveActivity info = Robolectric.buildActivity(InfoSaveActivity.class, infoIntent).setup().get();
		assertEquals("小青", text(info, R.id.edit_nickname));
		assertTrue(((RadioButton) info.findViewById(R.id.rb_female)).isChecked());
		info.findViewById(R.id.btn_save).performClick();
		// Saving is refused until a birthday is picked.
		waitForToast("请选择生日！");
		info.findViewById(R.id.txt_birthday).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 4 is May and the field shows 1995-05-06.
		date.updateDate(1995, 4, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("1995-05-06", text(info, R.id.txt_birthday));
		info.findViewById(R.id.btn_save).performClick();
		assertTrue(waitForStarted(info, MainActivity.class).getBooleanExtra("shoushi", false));
		Member me = FunctionUtils.getMember();
		assertEquals("qq-openid-1", me.getQqOpenid());
		synchronized (server.db()) {
			Db.Member m = server.db().members.get(me.getId());
			assertEquals("小青", m.nickname);
			assertEquals(Integer.valueOf(2), m.sex);
		}
	}

	// J5's branches: a known openid goes straight to the main screen; without an account the sign-in is cancelled
	@Test
	public void knownOpenidLogsInAndCancelledSignInShowsItsMessage() {
		// Type 2 creates the WeChat account first, so the openid below is already known to the
		// server.
		registerExtern("微信君", "wx-1", 2);
		System.setProperty("umeng.account.weixin", "wx-1|微信君||1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.layout_weixin).performClick();
		assertNotNull(waitForStarted(login, MainActivity.class));
		assertEquals("微信君", FunctionUtils.getMember().getNickname());

		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// No qq property is set in this test, so QQ sign-in is cancelled and no screen opens.
		login.findViewById(R.id.layout_qq).performClick();
		waitForToast("授权取消");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	// J6: switched on in the password settings, set twice, asked for when the app comes back from Home
	@Test
	public void gestureLockIsSetAndAskedWhenTheAppComesBack() {
		// The helper logs in and stores member, mobile and pwd, as LoginActivity would.
		login("13800000001", "123456");
		ActivityController<PwdSetActivity> pwdSet = openPwdSet();
		PwdSetActivity set = pwdSet.get();
		// The switch is stored as on at once, before any pattern exists.
		set.findViewById(R.id.btn_switch).performClick();
		assertTrue(MyApplication.preferenceUtils.getBoolean("shoushi_switch"));
		set.findViewById(R.id.layout_shoushi).performClick();
		// The settings screen pauses and stops, as Android would do while the lock screen covers
		// it.
		pwdSet.pause().stop();
		ShoushiActivity lock = Robolectric.buildActivity(ShoushiActivity.class,
				shadowOf(set).getNextStartedActivity()).setup().get();
		// Cells are numbered 1-9 row by row. The first drawing only asks for confirmation, and the
		// matching second one stores the cells as the string 1478.
		drawPattern(lock, 1, 4, 7, 8);
		assertEquals(lock.getString(R.string.lockpattern_need_to_confirm), text(lock, R.id.gesturepwd_create_text));
		drawPattern(lock, 1, 4, 7, 8);
		assertEquals("手势密码设置成功！", text(lock, R.id.gesturepwd_create_text));
		assertEquals("1478", MyApplication.preferenceUtils.getString("shoushi_pwd"));
		// back to the settings: the switch stays on
		pwdSet.restart().start().resume();
		assertTrue(((ToggleButton) set.findViewById(R.id.btn_switch)).isChecked());
		assertTrue(MyApplication.preferenceUtils.getBoolean("shoushi_switch"));

		// A close-system-dialogs broadcast with reason homekey marks a Home press. After it,
		// bringing the settings back to the foreground starts ShoushiActivity in checking mode.
		app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		idle();
		pwdSet.pause().stop().restart().start().resume();
		Intent check = shadowOf(set).getNextStartedActivity();
		assertEquals(ShoushiActivity.class.getName(), check.getComponent().getClassName());
		lock = Robolectric.buildActivity(ShoushiActivity.class, check).setup().get();
		// The forgotten-pattern link shows in checking mode and is gone in setting mode.
		assertEquals(View.VISIBLE, lock.findViewById(R.id.txt_forget_pwd).getVisibility());
		// A wrong pattern shows its message and keeps the lock open. Only the stored pattern
		// finishes it.
		drawPattern(lock, 1, 2, 3);
		assertEquals("手势密码不正确！", text(lock, R.id.gesturepwd_create_text));
		assertFalse(lock.isFinishing());
		drawPattern(lock, 1, 4, 7, 8);
		assertTrue(lock.isFinishing());
	}

	// J6: a forgotten pattern is replaced only after the password is given again
	@Test
	public void forgottenPatternIsResetAfterLoggingInAgain() {
		login("13800000001", "123456");
		MyApplication.preferenceUtils.set("shoushi_switch", true);
		MyApplication.preferenceUtils.set("shoushi_pwd", "1478");
		// With the switch on and a pattern stored, the shoushi extra makes MainActivity open the
		// lock.
		Intent start = new Intent(app(), MainActivity.class).putExtra("shoushi", true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		ShoushiActivity lock = open(main, ShoushiActivity.class);
		// The link finishes both screens and opens login with the mobile filled and the password
		// empty.
		lock.findViewById(R.id.txt_forget_pwd).performClick();
		assertTrue(main.isFinishing() && lock.isFinishing());
		LoginActivity login = open(lock, LoginActivity.class);
		assertEquals("13800000001", text(login, R.id.activity_login_edit_account));
		assertEquals("", text(login, R.id.activity_login_edit_pwd));
		// The old pattern survives until the password is given again.
		assertEquals("1478", MyApplication.preferenceUtils.getString("shoushi_pwd"));
		type(login, R.id.activity_login_edit_pwd, "123456");
		login.findViewById(R.id.activity_login_btn_login).performClick();
		// After login the lock opens in setting mode, and two matching drawings of 3-5-7 replace
		// the pattern.
		ShoushiActivity set = open(login, ShoushiActivity.class);
		assertEquals(View.GONE, set.findViewById(R.id.txt_forget_pwd).getVisibility());
		drawPattern(set, 3, 5, 7);
		drawPattern(set, 3, 5, 7);
		assertEquals("357", MyApplication.preferenceUtils.getString("shoushi_pwd"));

		// A new main screen built from the same intent now checks against 357, so 1478 is refused.
		main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		lock = open(main, ShoushiActivity.class);
		drawPattern(lock, 1, 4, 7, 8);
		assertEquals("手势密码不正确！", text(lock, R.id.gesturepwd_create_text));
		drawPattern(lock, 3, 5, 7);
		assertTrue(lock.isFinishing());
	}

	// J7: change the password (a wrong old one first) and bind QQ
	@Test
	public void passwordSettingsChangePasswordAndBindQQ() {
		Member me = login("13800000001", "123456");
		PwdSetActivity set = openPwdSet().get();
		assertEquals("13800000001", text(set, R.id.txt_mobile));
		// The wrong old password is refused with its toast. The new password is stored under pwd
		// only after the right old one is given.
		type(set, R.id.edit_old_pwd, "nope");
		type(set, R.id.edit_new_pwd, "654321");
		set.findViewById(R.id.btn_save).performClick();
		waitForToast("旧密码输入错误，请重新输入！");
		type(set, R.id.edit_old_pwd, "123456");
		set.findViewById(R.id.btn_save).performClick();
		waitForToast("密码修改成功！");
		assertEquals("654321", MyApplication.preferenceUtils.getString("pwd"));

		// This gives only the openid and nickname, with an empty third field.
		System.setProperty("umeng.account.qq", "qq-bind-2|小明|");
		set.findViewById(R.id.txt_qq).performClick();
		// the member is stored in onSuccess, the screen redrawn in onEnd
		final int blue = set.getResources().getColor(R.color.font_blue);
		waitFor(() -> ((TextView) set.findViewById(R.id.txt_qq)).getCurrentTextColor() == blue);
		assertEquals("qq-bind-2", FunctionUtils.getMember().getQqOpenid());
		// The server holds both the new password and the bound openid.
		synchronized (server.db()) {
			Db.Member m = server.db().members.get(me.getId());
			assertEquals("654321", m.password);
			assertEquals("qq-bind-2", m.qqOpenid);
		}
	}

	// J7's other branch: a member without a mobile binds one through ForgetPwdActivity
	@Test
	public void memberWithoutMobileBindsOne() {
		// A member made by registerExtern has no mobile. Storing it as "member" is all the
		// settings screen reads.
		MyApplication.preferenceUtils.set("member", registerExtern("小蓝", "qq-3", 1));
		ActivityController<PwdSetActivity> pwdSet = openPwdSet();
		PwdSetActivity set = pwdSet.get();
		// Without a mobile, the settings show 未绑定 and hide the password-change block. Tapping the
		// mobile opens ForgetPwdActivity titled 绑定手机.
		assertEquals("未绑定", text(set, R.id.txt_mobile));
		assertEquals(View.GONE, set.findViewById(R.id.layout_pwd_update).getVisibility());
		set.findViewById(R.id.txt_mobile).performClick();
		ForgetPwdActivity bind = Robolectric.buildActivity(ForgetPwdActivity.class,
				shadowOf(set).getNextStartedActivity()).setup().get();
		assertEquals("绑定手机", text(bind, R.id.header_txt_title));
		type(bind, R.id.activity_register_edit_mobile, "13900000077");
		bind.findViewById(R.id.activity_register_txt_code).performClick();
		waitForToast("验证码已发送！");
		type(bind, R.id.activity_register_edit_code, server.lastCode("13900000077"));
		type(bind, R.id.activity_register_edit_pwd, "pw77");
		bind.findViewById(R.id.activity_register_btn_register).performClick();
		waitForToast("绑定成功！");
		assertTrue(bind.isFinishing());
		// Pause and resume redraw the settings from the updated member, which now shows the mobile
		// and the password block.
		pwdSet.pause().resume();
		assertEquals("13900000077", text(set, R.id.txt_mobile));
		assertEquals(View.VISIBLE, set.findViewById(R.id.layout_pwd_update).getVisibility());
		synchronized (server.db()) {
			assertEquals("pw77", server.db().memberByMobile("13900000077").password);
		}
	}

	// J8
	@Test
	public void logOutFromPersonalCenter() {
		login("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The find tab holds the settings entry that opens PersonalCenterActivity.
		main.findViewById(R.id.layout_tab_find).performClick();
		idle();
		main.findViewById(R.id.layout_set).performClick();
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class,
				waitForStarted(main, PersonalCenterActivity.class)).setup().get();
		center.findViewById(R.id.layout_logout).performClick();
		// Confirming the dialog finishes the centre and the main screen, then opens login.
		clickDialog("确定");
		Intent next = shadowOf(center).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(center.isFinishing());
		assertTrue(main.isFinishing());
		// Logging out drops the stored member and blanks pwd, so login starts empty and opens
		// nothing by itself.
		assertNull(FunctionUtils.getMember());
		assertEquals("", MyApplication.preferenceUtils.getString("pwd"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals("", text(login, R.id.activity_login_edit_account));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Creates an account of a QQ (1) or WeChat (2) openid on the server. */
	private static Member registerExtern(final String nickname, final String openid, final int type) {
		// call idles the main looper until the callback has a response, either success or failure.
		// The member comes from its data, with the birthday fixed at 1990-01-01.
		RegisterExternResponse r = call(c -> HttpUtils.registerExtern(null, nickname, "1990-01-01", null, 1, openid, type, c));
		return r.getData();
	}

	/** PersonalCenterActivity's account entry opens PwdSetActivity. */
	private static ActivityController<PwdSetActivity> openPwdSet() {
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.layout_account_secure).performClick();
		// This returns the controller rather than the activity, so tests can drive the settings
		// screen's lifecycle.
		return Robolectric.buildActivity(PwdSetActivity.class, shadowOf(center).getNextStartedActivity()).setup();
	}
}
