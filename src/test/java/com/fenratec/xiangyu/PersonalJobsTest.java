/*
 * Robolectric tests drive the personal screens of the app against an in-process stub server:
 * avatar upload, profile editing, notice switches, about and feedback, own and other members' home
 * pages, emotion packs and sharing. Each test logs in, clicks real views, and answers started
 * activities by feeding result intents through the activity shadows. It then checks three things:
 * the screen's text and toasts, values the app keeps in FunctionUtils or preferences, and records
 * in server.db(). The database is read inside synchronized blocks on server.db(), the same monitor
 * the stub server's requests wait on, so holding it can also hold a reply back. The private
 * helpers at the end reach screens and read view trees for the tests above.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.rong.app.photo.ChoosePictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import stubserver.Db;

/** J37-J43: personal center, profile, notice settings, about and feedback, a member's home, emotion packs, share. */
public class PersonalJobsTest extends AppTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void personalCenterUploadsAvatarOpensEntriesAndClearsCache() throws Exception {
		// The returned member supplies the meet id that the personal center must show as
		// "用户ID:<meetid>".
		Member me = login("13800000001", "123456");
		PersonalCenterActivity pc = fromFind(R.id.layout_set, PersonalCenterActivity.class);
		String shown = texts(pc);
		assertTrue(shown, shown.contains("小明") && shown.contains("用户ID:" + me.getMeetid()));

		// 头像：相册选一张，上传后存进资料
		pc.findViewById(R.id.image_view_avatar).performClick();
		clickText(dialog(), "从手机相册选择");
		// The album choice is started for a result; its intent is reused below as the key for
		// receiveResult.
		ShadowActivity.IntentForResult pick = shadowOf(pc).getNextStartedActivityForResult();
		assertEquals(ChoosePictureActivity.class.getName(), pick.intent.getComponent().getClassName());
		// An avatar allows exactly one picture, so the chooser is asked for max 1.
		assertEquals(1, pick.intent.getIntExtra("max", 0));
		shadowOf(pc).receiveResult(pick.intent, Activity.RESULT_OK, picked(image("a.png")));
		waitForToast("头像修改成功！");
		String avatar = FunctionUtils.getMember().getAvatar();
		assertTrue(avatar, avatar.startsWith("http://api.example/upload/"));
		// Member 2 is the account logged in above; its stored avatar URL must match what the app
		// now holds.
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
		pc.findViewById(R.id.layout_score).performClick();
		// Rating opens a market link for the app's own package instead of an activity class.
		assertEquals("market://details?id=com.fenratec.xiangyu", shadowOf(pc).getNextStartedActivity().getDataString());
		pc.findViewById(R.id.layout_gold).performClick();
		waitForToast("此功能正在开发中，敬请期待！");

		// 清除缓存
		File cached = new File(pc.getExternalCacheDir(), "uil-images/x.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		pc.findViewById(R.id.layout_clear_storage).performClick();
		waitForToast("清除缓存成功！");
		assertFalse(cached.exists());

		// 服务器拒绝新头像时，存下的头像不变
		synchronized (server.db()) {
			// With member 2 deleted on the server, the next upload is refused, and the locally
			// kept avatar must stay the first URL.
			server.db().members.remove(2L);
		}
		pc.findViewById(R.id.image_view_avatar).performClick();
		clickText(dialog(), "从手机相册选择");
		pick = shadowOf(pc).getNextStartedActivityForResult();
		shadowOf(pc).receiveResult(pick.intent, Activity.RESULT_OK, picked(image("b.png")));
		waitForToast("用户不存在！");
		assertEquals(avatar, FunctionUtils.getMember().getAvatar());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarFromCameraIsCroppedAndUploaded() throws Exception {
		login("13800000001", "123456");
		// External storage is marked mounted before the activity is built, so the camera path can
		// be taken.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PersonalCenterActivity pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		// 拍照取消，没有照片
		pc.findViewById(R.id.image_view_avatar).performClick();
		clickText(dialog(), "拍照");
		ShadowActivity.IntentForResult camera = shadowOf(pc).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A cancelled capture comes back with no data intent.
		shadowOf(pc).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		waitForToast("未找到存储卡，无法存储照片！");

		// 相机写下照片，裁剪后上传
		pc.findViewById(R.id.image_view_avatar).performClick();
		clickText(dialog(), "拍照");
		camera = shadowOf(pc).getNextStartedActivityForResult();
		// The camera intent names its output file in EXTRA_OUTPUT; the test writes an image there
		// itself, standing in for the camera.
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		image(new File(photo.getPath()));
		shadowOf(pc).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// A successful capture must lead straight to a crop request on that same photo Uri.
		ShadowActivity.IntentForResult crop = shadowOf(pc).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(photo, crop.intent.getData());
		// The crop returns a 100x100 bitmap under "data", so a width of 100 on the server proves
		// the cropped image, not the photo file, was uploaded.
		Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		shadowOf(pc).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// 显示的和上传的都是裁剪后的图
		pc.findViewById(R.id.image_view_avatar).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		waitForToast("头像修改成功！");
		synchronized (server.db()) {
			String avatar = server.db().members.get(2L).avatar;
			assertTrue(avatar.startsWith("http://api.example/upload/"));
			// The server keeps uploads by file name, taken here as the text after the last '/' of
			// the avatar URL.
			byte[] sent = server.db().files.get(avatar.substring(avatar.lastIndexOf('/') + 1));
			assertEquals(100, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
		}
	}

	@Test
	public void editProfileWithDatePickerAndArea() {
		login("13800000001", "123456");
		Activity pc = fromFind(R.id.layout_set, PersonalCenterActivity.class);
		pc.findViewById(R.id.btn_edit).performClick();
		UpdateInfoActivity edit = open(pc, UpdateInfoActivity.class);
		// The stored birthday is shown zero-padded as the editor opens.
		assertEquals("1990-01-01", text(edit, R.id.txt_birthday));
		type(edit, R.id.edit_nickname, "明明");
		edit.findViewById(R.id.txt_affection).performClick();
		clickText(dialog(), "恋爱中");

		// 生日：不满18岁的被拒，之后选1995-3-8
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar months are zero-based, so (year - 10, 0, 1) is January 1 ten years ago, under
		// 18, and must leave the shown birthday unchanged.
		pickDate(edit, year - 10, 0, 1);
		waitForToast("您的生日不能小于18岁！");
		assertEquals("1990-01-01", text(edit, R.id.txt_birthday));
		// Month 2 is March; the accepted date is shown without padding as "1995-3-8".
		pickDate(edit, 1995, 2, 8);
		assertEquals("1995-3-8", text(edit, R.id.txt_birthday));

		// 地区：AreaActivity 按字母列出服务器的地区，选上海
		edit.findViewById(R.id.layout_address).performClick();
		ShadowActivity.IntentForResult forArea = shadowOf(edit).getNextStartedActivityForResult();
		// The area picker is built from the intent the editor started, so its result goes back
		// through that same intent.
		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, forArea.intent).setup().get();
		String letters = texts(area.findViewById(R.id.layout_area));
		assertTrue(letters, letters.contains("S") && letters.contains("北京"));
		clickRow(area, "上海");
		assertTrue(area.isFinishing());
		// The picker's own result code and intent are passed on unchanged to the editor.
		shadowOf(edit).receiveResult(forArea.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("上海", text(edit, R.id.txt_address));

		edit.findViewById(R.id.btn_save).performClick();
		waitForToast("修改成功！");
		assertEquals("明明", FunctionUtils.getMember().getNickname());
		synchronized (server.db()) {
			Db.Member m = server.db().members.get(2L);
			assertEquals("明明", m.nickname);
			assertEquals("恋爱中", m.affection);
			assertEquals("上海", m.address);
			Calendar b = Calendar.getInstance();
			// The server keeps the birthday as milliseconds; decoding it with Calendar gives back
			// year 1995, month index 2 and day 8.
			b.setTimeInMillis(m.birthday);
			assertEquals(1995, b.get(Calendar.YEAR));
			assertEquals(2, b.get(Calendar.MONTH));
			assertEquals(8, b.get(Calendar.DAY_OF_MONTH));
		}
	}

	@Test
	public void profileWithBlankNicknameOrLongSignIsNotSent() {
		login("13800000001", "123456");
		UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		// A single space must count as a blank nickname.
		type(edit, R.id.edit_nickname, " ");
		edit.findViewById(R.id.btn_save).performClick();
		waitForToast("昵称不能为空！");
		type(edit, R.id.edit_nickname, "明明");
		// Sixteen characters, one over the limit of 15.
		type(edit, R.id.edit_sign, "一二三四五六七八九十一二三四五六");
		edit.findViewById(R.id.btn_save).performClick();
		waitForToast("个性签名不能超过15个字符！");
		// After both refused saves and any pending replies, the server nickname must still be the
		// original "小明".
		waitForReplies();
		synchronized (server.db()) {
			assertEquals("小明", server.db().members.get(2L).nickname);
		}
	}

	@Test
	public void noticeSwitchesKeepTheirRules() {
		login("13800000001", "123456");
		Activity pc = fromFind(R.id.layout_set, PersonalCenterActivity.class);
		pc.findViewById(R.id.layout_notice_set).performClick();
		NoticeSetActivity set = open(pc, NoticeSetActivity.class);
		// The string reads switch1 to switch4; "1100" is new-message alert and detail on, the two
		// do-not-disturb switches off.
		assertEquals("1100", switches(set));
		// 夜间免打扰要免打扰，免打扰关掉新消息提醒和详情
		set.findViewById(R.id.btn_switch4).performClick();
		assertEquals("0011", switches(set));
		set.findViewById(R.id.btn_switch3).performClick();
		assertEquals("0000", switches(set));
		set.findViewById(R.id.btn_switch1).performClick();
		set.findViewById(R.id.btn_switch2).performClick();
		assertEquals("1100", switches(set));
		// 关掉新消息提醒也关掉详情，开启免打扰
		set.findViewById(R.id.btn_switch1).performClick();
		assertEquals("0010", switches(set));
		// 设置存下来，再打开时一样
		assertEquals("0010", switches(Robolectric.buildActivity(NoticeSetActivity.class).setup().get()));
		// The preferences keep the switch states as the strings "true" and "false".
		assertEquals("true", MyApplication.preferenceUtils.getString("no_tip"));
		assertEquals("false", MyApplication.preferenceUtils.getString("new_msg"));
		// 开启新消息提醒关掉免打扰
		set.findViewById(R.id.btn_switch1).performClick();
		assertEquals("1000", switches(set));
		assertEquals("false", MyApplication.preferenceUtils.getString("no_tip"));
	}

	@Test
	public void aboutShowsDisclaimerSendsFeedbackAndOpensChat() {
		login("13800000001", "123456");
		Activity pc = fromFind(R.id.layout_set, PersonalCenterActivity.class);
		pc.findViewById(R.id.layout_about).performClick();
		AboutActivity about = open(pc, AboutActivity.class);
		assertEquals("v1.0", text(about, R.id.txt_version));

		about.findViewById(R.id.btn_mianze).performClick();
		WebViewActivity web = open(about, WebViewActivity.class);
		assertEquals("免责声明", text(web, R.id.header_txt_title));
		// The disclaimer page loads a fixed URL into the WebView, read back through the WebView
		// shadow's last loaded URL.
		assertEquals("http://app.example/web/mianze.jsp", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

		about.findViewById(R.id.btn_feedback).performClick();
		FeedbackActivity feedback = open(about, FeedbackActivity.class);
		feedback.findViewById(R.id.layout_type).performClick();
		clickText(dialog(), "建议");
		assertEquals("建议", text(feedback, R.id.txt_type));
		type(feedback, R.id.edit_content, "希望增加夜间模式");
		feedback.findViewById(R.id.btn_submit).performClick();
		waitForToast("感谢您的反馈！");
		// A successful submit clears the content field.
		assertEquals("", text(feedback, R.id.edit_content));
		synchronized (server.db()) {
			JSONObject f = server.db().feedbacks.get(0);
			assertEquals("希望增加夜间模式", f.getString("content"));
			assertEquals("建议", f.getString("type"));
			// The feedback record carries the logged-in member's id, 2, as a string.
			assertEquals("2", f.getString("memberId"));
		}

		about.findViewById(R.id.btn_contact).performClick();
		Intent chat = shadowOf(about).getNextStartedActivity();
		// Contact opens a private conversation Uri whose targetId is member 1.
		assertEquals("1", chat.getData().getQueryParameter("targetId"));
		assertEquals("/conversation/private", chat.getData().getPath());
	}

	@Test
	public void feedbackWithBlankContentIsRefused() {
		login("13800000001", "123456");
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Content made of spaces only counts as empty.
		type(feedback, R.id.edit_content, "   ");
		feedback.findViewById(R.id.btn_submit).performClick();
		waitForToast("请输入内容！");
		// No feedback may reach the server once the pending replies are done.
		waitForReplies();
		synchronized (server.db()) {
			assertTrue(server.db().feedbacks.isEmpty());
		}
	}

	@Test
	public void ownHomeUploadsAndDeletesPictures() throws Exception {
		login("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.layout_tab_xiangyu).performClick();
		idle();
		// The right header button of the xiangyu tab opens the member's own home.
		findId(main.findViewById(R.id.container), R.id.header_txt_right).performClick();
		ActivityController<PersonalHomeActivity> c;
		// Holding the db lock keeps the home page's load waiting, so the floating buttons are
		// clicked before any data arrives.
		synchronized (server.db()) {
			// 载入前点浮动按钮
			c = Robolectric.buildActivity(PersonalHomeActivity.class, waitForStarted(main, PersonalHomeActivity.class)).setup();
			clickText(c.get().findViewById(R.id.layout_float), "发消息");
			clickText(c.get().findViewById(R.id.layout_float), "好友圈");
		}
		final PersonalHomeActivity home = c.get();
		// The early "发消息" click started an activity carrying the member's own id 2 as targetId.
		assertEquals(2L, shadowOf(home).getNextStartedActivity().getLongExtra("targetId", 0));
		waitForText(home, "相册(0)");
		String shown = texts(home);
		assertTrue(shown, shown.contains("小明") && shown.contains("点击上传照片") && shown.contains("视频(1)"));
		// Once loaded, the same button on one's own home is refused with a toast.
		clickText(home.findViewById(R.id.layout_float), "发消息");
		waitForToast("你无法和自己对话！");

		// 相册选两张上传
		home.findViewById(R.id.image_view_personal_img).performClick();
		clickText(dialog(), "从手机相册选择");
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		// Home pictures allow up to 9 at once, unlike the single avatar.
		assertEquals(9, pick.intent.getIntExtra("max", 0));
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, picked(image("p1.png"), image("p2.png")));
		waitForToast("上传成功！");
		waitForText(home, "相册(2)");
		synchronized (server.db()) {
			assertEquals(2, server.db().members.get(2L).pics.size());
		}
		// the reloaded home page shows level 2's two stars once
		waitForReplies();
		assertEquals(2, ((ViewGroup) findId(home.findViewById(R.id.view_pager), R.id.layout_level_logo)).getChildCount());

		// 相册页长按一张删掉
		clickText(home.findViewById(R.id.fragment_store_layout_category), "相册(2)");
		final ViewGroup grid = (ViewGroup) findId(home.findViewById(R.id.view_pager), R.id.layout_img);
		// images() counts cells over all rows; two uploads give 2.
		waitFor(() -> images(grid) == 2);
		// performLongClick returns true only if a listener consumed the press.
		assertTrue(firstImage(grid).performLongClick());
		clickText(dialog(), "确定");
		waitForToast("删除成功！");
		waitFor(() -> images(grid) == 1);
		synchronized (server.db()) {
			assertEquals(1, server.db().members.get(2L).pics.size());
		}
		// 上传后重新载入的视频页仍列出自己的视频
		clickText(home.findViewById(R.id.fragment_store_layout_category), "视频(1)");
		// The video tab's ListView sits inside a PullToRefreshListView; rows are read from its
		// refreshable view.
		ListView videos = ((PullToRefreshListView) findId(home.findViewById(R.id.view_pager), R.id.list_view)).getRefreshableView();
		waitForText(videos, "爬山");
		// a long press on it held, then lifted: the delete dialog, and no detail opens
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		// Presses 10 pixels into the visible child at index 1 of the list, held and then lifted.
		longPress(videos, 10, videos.getChildAt(1).getTop() + 10);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertNotNull(find(dialog(), "确实要删除该视频吗？"));
		clickText(dialog(), "取消");

		// 再传一张：重新载入时轮播不出错，也不多开轮播线程；关掉页面线程就停
		Callable<Long> shows = () -> Thread.getAllStackTraces().values().stream().filter(th -> Arrays.stream(th)
				.anyMatch(e -> e.getClassName().startsWith(PersonalHomeActivity.class.getName() + "$"))).count();
		long n = shows.call();
		home.findViewById(R.id.image_view_personal_img).performClick();
		clickText(dialog(), "从手机相册选择");
		pick = shadowOf(home).getNextStartedActivityForResult();
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, picked(image("p3.png")));
		synchronized (server.db()) {
			// 照片已加上，再载入的请求等在锁上
			while (server.db().members.get(2L).pics.size() < 2) {
				idle();
				server.db().wait(20);
			}
			waitForToast("上传成功！");
			// Keeps the reload request held on the lock for 5.1 seconds before it is let through.
			Thread.sleep(5100);
			idle();
		}
		waitForReplies();
		// After the reload the thread count must be back to n, so no second carousel thread was
		// started.
		waitFor(() -> shows.call() == n);
		c.pause().stop().destroy();
		// Destroying the activity must end exactly one of those threads.
		waitFor(() -> shows.call() == n - 1);
	}

	@Test
	public void ownHomeRotatedIsDrawnInTheNewScreen() {
		login("13800000001", "123456");
		// The own home is opened directly with memberId 2, without going through the main screen.
		ActivityController<PersonalHomeActivity> c = Robolectric.buildActivity(PersonalHomeActivity.class,
				new Intent().putExtra("memberId", 2L)).setup();
		waitForText(c.get(), "视频(1)");
		// recreate() rebuilds the activity as a configuration change would, with kept pages
		// restored.
		c.recreate();
		PersonalHomeActivity home = c.get();
		View pager = home.findViewById(R.id.view_pager);
		waitForText(pager, "爬山");
		waitForReplies();
		// the kept pages are inflated again for the new screen, with level 2's two stars once
		for (int id : new int[] { R.id.layout_level_logo, R.id.layout_img, R.id.list_view, R.id.fragment_personal_home_list_view }) {
			// Each kept page's view must have the new activity as its context, not the destroyed
			// one.
			assertEquals(home, findId(pager, id).getContext());
		}
		assertEquals(2, ((ViewGroup) findId(pager, R.id.layout_level_logo)).getChildCount());
		waitForText(findId(pager, R.id.list_view), "爬山");
	}

	@Test
	public void memberHomeShowsTabsLikesAddsFriendAndChats() {
		// Member 3 logs in and visits member 3's...
		Member me = login("13800000003", "123456");
		// A gift given by member 2 with targetId 3 is planted so that the gift tab has one entry
		// with count 2.
		synchronized (server.db()) {
			Db.Gift g = new Db.Gift();
			g.id = server.db().nextId();
			g.giveId = 2L;
			g.itemId = 4L;
			g.num = 2;
			g.kind = 3;
			g.targetId = 3L;
			server.db().gifts.put(g.id, g);
		}
		PersonalHomeActivity home = memberHome("小红");
		String shown = texts(home);
		assertTrue(shown, shown.contains("小红") && shown.contains("视频(2)") && !shown.contains("暂无图片！"));
		// 主页页：签名、ID，视频和收藏店铺两个入口
		assertTrue(shown, shown.contains("爱旅行") && shown.contains("100002"));
		home.findViewById(R.id.layout_video).performClick();
		assertEquals(3L, waitForStarted(home, MyVideoActivity.class).getLongExtra("targetId", 0));
		home.findViewById(R.id.layout_collect_store).performClick();
		assertEquals(3L, waitForStarted(home, CollectStoreActivity.class).getLongExtra("memberId", 0));
		// 别人的主页：点照片不能上传
		home.findViewById(R.id.image_view_personal_img).performClick();
		idle();
		// Either no dialog opens or it lacks the album option, so another member's photos cannot
		// be uploaded.
		assertTrue(dialog() == null || find(dialog(), "从手机相册选择") == null);

		// The first like succeeds; a second on the same day is refused.
		home.findViewById(R.id.layout_zan).performClick();
		waitForToast("点赞成功！");
		home.findViewById(R.id.layout_zan).performClick();
		waitForToast("您今天已经赞过了！");
		home.findViewById(R.id.header_txt_right).performClick();
		waitForToast("好友申请已发送，请等待对方验证！");
		synchronized (server.db()) {
			assertEquals(Integer.valueOf(13), server.db().members.get(3L).zanCount);
			// The friend application is the first message on the server, from the logged-in member
			// to member 3 (the field name is appyId).
			Db.Msg apply = server.db().msgs.values().iterator().next();
			assertEquals(me.getId(), apply.appyId);
			assertEquals(Long.valueOf(3), apply.targetId);
		}

		// 视频、相册（非VIP只看3张）、礼物
		View pager = home.findViewById(R.id.view_pager);
		clickText(home.findViewById(R.id.fragment_store_layout_category), "视频(2)");
		waitForText(home, "街头唱歌");
		clickText(home.findViewById(R.id.fragment_store_layout_category), "相册(4)");
		// the album loads with a request of its own
		final ViewGroup grid = (ViewGroup) findId(pager, R.id.layout_img);
		// A non-VIP sees 3 of the 4 album pictures, plus a VIP notice.
		waitFor(() -> images(grid) == 3);
		assertNotNull(find(pager, "VIP会员可查看全部 "));
		clickText(home.findViewById(R.id.fragment_store_layout_category), "礼物");
		waitForText(home, "数量：2");

		clickText(home.findViewById(R.id.layout_float), "发消息");
		Intent chat = shadowOf(home).getNextStartedActivity();
		assertEquals("3", chat.getData().getQueryParameter("targetId"));
	}

	@Test
	public void emotionPackDownloadsAndUnpacks() {
		login("13800000001", "123456");
		Activity list = fromFind(R.id.layout_emoti, EmotionActivity.class);
		// Climbs from the "QQ表情" label two parents up to its row, then takes that row's download
		// button.
		final Button qq = (Button) ((View) find(list.getWindow().getDecorView(), "QQ表情").getParent().getParent())
				.findViewById(R.id.btn_download);
		assertEquals("免费下载", qq.getText().toString());
		qq.performClick();
		waitFor(() -> "已下载".equals(qq.getText().toString()));
		// The pack is unpacked under the image-loader cache directory at xy/emoti_png/qq.
		File pack = new File(StorageUtils.getCacheDirectory(app()), "xy/emoti_png/qq");
		waitFor(() -> pack.isDirectory());
		assertTrue(new File(pack, "1.png").isFile() && new File(pack, "2.png").isFile());

		// 表情包页列出下好的表情，点一个带回路径
		EmotiKitActivity kit = Robolectric.buildActivity(EmotiKitActivity.class).setup().get();
		ViewGroup grid = (ViewGroup) findId(kit.getWindow().getDecorView(), R.id.layout_img);
		// The kit lists both downloaded pictures.
		assertEquals(2, images(grid));
		firstImage(grid).performClick();
		// Picking an emotion finishes with result code 10079 and a path under the pack directory
		// as "emoti".
		assertEquals(10079, shadowOf(kit).getResultCode());
		assertTrue(shadowOf(kit).getResultIntent().getStringExtra("emoti").startsWith(pack.getAbsolutePath()));
	}

	@Test
	public void shareFromVideoHandsTitleAndLinkToAndroidShare() {
		login("13800000001", "123456");
		PersonalHomeActivity home = memberHome("小红");
		clickText(home.findViewById(R.id.fragment_store_layout_category), "视频(2)");
		waitForText(home, "街头唱歌");
		ListView videos = ((PullToRefreshListView) findId(home.findViewById(R.id.view_pager), R.id.list_view)).getRefreshableView();
		// The item click at list position 2 opens the video's detail.
		videos.performItemClick(null, 2, 0);
		VideoDetailActivity detail = open(home, VideoDetailActivity.class);
		waitForText(detail, "街头唱歌");
		detail.findViewById(R.id.layout_share).performClick();
		idle();
		View sheet = dialog();
		String targets = texts(sheet);
		assertTrue(targets, targets.contains("微信") && targets.contains("朋友圈") && targets.contains("微博"));
		clickText(sheet, "QQ");
		waitForToast("分享成功");
		// The share goes out as a system chooser wrapping an ACTION_SEND intent.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text is the video title, a newline, then the share link with the video id.
		assertTrue(text, text.startsWith("街头唱歌\nhttp://share.example/app/video.jsp?video="));
	}

	// ---- helpers ----

	/** AddFriendActivity: search the key, open the first member found, and his home once loaded */
	private static PersonalHomeActivity memberHome(String key) {
		// Search and list are driven through real clicks; the first result row's view is built
		// from the adapter and clicked at position 0.
		AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		type(add, R.id.edit_key, key);
		add.findViewById(R.id.btn_search).performClick();
		SearchFriendActivity search = open(add, SearchFriendActivity.class);
		ListView list = (ListView) search.findViewById(R.id.list_view);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		PersonalHomeActivity home = open(search, PersonalHomeActivity.class);
		// the tab "礼物", made once the home has loaded (the float button "送礼物" shows from the start)
		waitFor(() -> find(home.getWindow().getDecorView(), "礼物") != null);
		return home;
	}

	/** the first visible view under root with this id */
	private static View findId(View v, final int id) {
		// Matches on view id through the shared find helper's predicate form.
		return find(v, x -> x.getId() == id);
	}

	/** the pictures of a grid of rows */
	private static int images(ViewGroup grid) {
		// Sums the children of every row; a grid with rows of 2 and 1 gives 3.
		int n = 0;
		for (int i = 0; i < grid.getChildCount(); i++) {
			n += ((ViewGroup) grid.getChildAt(i)).getChildCount();
		}
		return n;
	}

	private static View firstImage(ViewGroup grid) {
		// The first cell of the first row, narrowed to its image_view; fails on an empty grid.
		return ((ViewGroup) grid.getChildAt(0)).getChildAt(0).findViewById(R.id.image_view);
	}

	/** main screen → find tab → the entry; the screen it opens */
	private static <T extends Activity> T fromFind(int entry, Class<T> cls) {
		// The main screen opened on tab index 3, then the entry there is clicked.
		MainActivity main = mainAt(3);
		main.findViewById(entry).performClick();
		return open(main, cls);
	}

	/** the four notice switches as 1/0 */
	private static String switches(Activity a) {
		// For example, switch1 and switch3 checked gives "1010".
		StringBuilder sb = new StringBuilder();
		for (int id : new int[] { R.id.btn_switch1, R.id.btn_switch2, R.id.btn_switch3, R.id.btn_switch4 }) {
			sb.append(((CompoundButton) a.findViewById(id)).isChecked() ? 1 : 0);
		}
		return sb.toString();
	}

	/** taps the birthday, sets the date in the picker and confirms */
	private static void pickDate(Activity a, int year, int month, int day) {
		a.findViewById(R.id.txt_birthday).performClick();
		idle();
		// Relies on the birthday click having shown the date dialog as the latest one.
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based here as in Calendar.
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}
}
