package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.utils.FunctionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** J37-J43: personal center, profile, notice settings, about and feedback, a member's home, emotion packs, share. */
public class PersonalJobsTest extends AppTest {

	@Test
	public void personalCenterUploadsAvatarOpensEntriesAndClearsCache() throws Exception {
		Member me = login("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.layout_tab_find).performClick();
		idle();
		main.findViewById(R.id.layout_set).performClick();
		final PersonalCenterActivity pc = Robolectric.buildActivity(PersonalCenterActivity.class,
				waitForStarted(main, PersonalCenterActivity.class)).setup().get();
		String shown = texts(pc.getWindow().getDecorView());
		assertTrue(shown, shown.contains("小明") && shown.contains("用户ID:" + me.getMeetid()));

		// 头像：相册选一张，上传后存进资料
		pc.findViewById(R.id.image_view_avatar).performClick();
		clickText(dialog(), "从手机相册选择");
		ShadowActivity.IntentForResult pick = shadowOf(pc).getNextStartedActivityForResult();
		assertEquals(io.rong.app.photo.ChoosePictureActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(1, pick.intent.getIntExtra("max", 0));
		shadowOf(pc).receiveResult(pick.intent, Activity.RESULT_OK, picked(image("a.png")));
		waitForToast("头像修改成功！");
		final String avatar = FunctionUtils.getMember().getAvatar();
		assertTrue(avatar, avatar.startsWith("http://api.example/upload/"));
		synchronized (server.db()) {
			assertEquals(avatar, server.db().members.get(2L).avatar);
		}

		// 条目
		Object[][] entries = { { R.id.btn_edit, UpdateInfoActivity.class }, { R.id.layout_account_secure, PwdSetActivity.class },
				{ R.id.layout_notice_set, NoticeSetActivity.class }, { R.id.layout_black_list, BlackListActivity.class },
				{ R.id.layout_about, AboutActivity.class }, { R.id.layout_store_manager, RechargeVipActivity.class } };
		for (Object[] e : entries) {
			pc.findViewById((Integer) e[0]).performClick();
			assertEquals(((Class<?>) e[1]).getName(), shadowOf(pc).getNextStartedActivity().getComponent().getClassName());
		}

		// 清除缓存
		File cached = new File(pc.getExternalCacheDir(), "uil-images/x.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		pc.findViewById(R.id.layout_clear_storage).performClick();
		waitForToast("清除缓存成功！");
		assertFalse(cached.exists());
	}

	// ---- helpers ----

	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** the decor view of the dialog shown last */
	private static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** clicks the visible view under root whose text is text */
	private static void clickText(View root, String text) {
		View v = find(root, text);
		assertNotNull("no view with text " + text, v);
		v.performClick();
		idle();
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** a real PNG file in a temp folder */
	private static String image(String name) throws Exception {
		File f = new File(app().getCacheDir(), name);
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getAbsolutePath();
	}

	/** the result ChoosePictureActivity gives: the picked paths under "data" */
	private static Intent picked(String... paths) {
		ArrayList<String> list = new ArrayList<String>();
		for (String p : paths) {
			list.add(p);
		}
		return new Intent().putStringArrayListExtra("data", list);
	}
}
