/*
 * Robolectric tests that drive the contact, friend-request, system-message, black-list, group and
 * chat screens against the test server's Db. Each test follows the same order: seed or change Db
 * rows while holding the Db's monitor, log in, and navigate by clicking views. It then waits for
 * texts or toasts and finally asserts on Db rows under the same lock. Chat screens are not opened
 * by navigation: the intent a screen started is resolved through the manifest and
 * ConversationActivity is built from it. The phone number 13800000001 acts as member 2 and
 * 13800000002 as member 3, judging from the ids the assertions expect.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.concurrent.Callable;

import io.rong.app.activity.GaodeLocationActivity;
import io.rong.app.photo.ChoosePictureActivity;
import stubserver.Db;

/** J15–J21: contacts, friends, system messages, black list, groups, chat. */
public class ContactJobsTest extends AppTest {
	/** the XiangyuFragment's root view in the main screen */
	private static View xiangyu(MainActivity main) {
		// The walk starts from the system-message row inside the fragment and climbs parents until
		// a view contains the header's left text, which gives the fragment's root; the header must
		// sit under some ancestor of that row.
		View v = main.findViewById(R.id.fragment_xiangyu_layout_sys_msg);
		while (v.findViewById(R.id.header_txt_left) == null) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static ContactActivity contacts() {
		// Opens the main screen on tab index 4 and clicks the fragment header's left text; the
		// resulting ContactActivity start is then opened.
		MainActivity main = mainAt(4);
		xiangyu(main).findViewById(R.id.header_txt_left).performClick();
		return open(main, ContactActivity.class);
	}

	/** the rong:// intent the IM stand-in started, resolved through the manifest to ConversationActivity */
	private static ConversationActivity openChat(Activity from) {
		// getNextStartedActivity consumes one recorded start, so each call needs one fresh
		// startActivity since the previous call.
		Intent i = shadowOf(from).getNextStartedActivity();
		ResolveInfo r = app().getPackageManager().resolveActivity(i, 0);
		assertEquals(ConversationActivity.class.getName(), r.activityInfo.name);
		// The class name is set explicitly so that buildActivity receives the same data Uri and
		// extras while skipping resolution.
		i.setClassName(app(), r.activityInfo.name);
		return Robolectric.buildActivity(ConversationActivity.class, i).setup().get();
	}

	private Db db() {
		return server.db();
	}

	/**
	 * Inserts a pending application message from member from to member to: type 1 is a friend
	 * application when groupId is null, and type 2 is a group-join application otherwise.
	 */
	private Db.Msg apply(long from, long to, Long groupId) {
		// Every Db read and write in these tests holds the Db's monitor, presumably because the
		// server handles requests on other threads.
		synchronized (db()) {
			Db.Msg m = new Db.Msg();
			m.id = db().nextId();
			m.type = groupId == null ? 1 : 2;
			m.appyId = from;
			m.targetId = to;
			m.groupId = groupId;
			m.content = "你好 请求加好友";
			db().msgs.put(m.id, m);
			return m;
		}
	}

	/** J15: contacts list the friends by letter; a friend opens a private chat */
	@Test
	public void contactsListFriendsAndOpenPrivateChat() {
		login("13800000001", "123456");
		// a friend who never set an avatar, as after registering
		synchronized (db()) {
			// Clearing member 3's avatar exercises the contact row for a friend whose avatar field
			// is null.
			db().members.get(3L).avatar = null;
		}
		ContactActivity contacts = contacts();
		waitForText(contacts, "小红");
		// The section letter and the name appear joined by a newline, so this checks that 小红 sits
		// under the header X.
		assertTrue(texts(contacts).contains("X\n小红"));
		clickRow(contacts, "小红");
		ConversationActivity chat = openChat(contacts);
		assertEquals("小红", text(chat, R.id.header_txt_title));
	}

	/** J16: search a member by key, open the apply screen from the row, send the application */
	@Test
	public void searchMemberAndApplyAsFriend() {
		login("13800000001", "123456");
		ContactActivity contacts = contacts();
		contacts.findViewById(R.id.layout_new_friend).performClick();
		AddFriendActivity add = open(contacts, AddFriendActivity.class);
		add.findViewById(R.id.btn_search).performClick();
		// With an empty key, the search only shows a toast and opens no screen.
		waitForToast("请输入搜索关键字！");
		type(add, R.id.edit_key, "阿杰");
		add.findViewById(R.id.btn_search).performClick();
		SearchFriendActivity found = open(add, SearchFriendActivity.class);
		assertTrue(texts(found).contains("阿杰"));
		row(found, "阿杰").findViewById(R.id.txt_add_friend).performClick();
		FriendValidActivity valid = open(found, FriendValidActivity.class);
		type(valid, R.id.edit_content, "我是小明");
		valid.findViewById(R.id.btn_send).performClick();
		waitForToast("好友申请已发送，请等待对方验证！");
		// finished in onEnd, after the toast
		waitFor(valid::isFinishing);
		synchronized (db()) {
			// Taking the first value only works if this application is the sole message in the Db.
			Db.Msg m = db().msgs.values().iterator().next();
			assertEquals(1, (int) m.type);
			// Target 4 is the searched member 阿杰 and the applicant is member 2; the typed text is
			// prefixed to the fixed suffix 请求加好友.
			assertEquals(4L, (long) m.targetId);
			assertEquals(2L, (long) m.appyId);
			assertEquals("我是小明 请求加好友", m.content);
		}
	}

	private SysMsgActivity sysMsg() {
		MainActivity main = mainAt(4);
		xiangyu(main).findViewById(R.id.fragment_xiangyu_layout_sys_msg).performClick();
		return open(main, SysMsgActivity.class);
	}

	/** J17: a friend application agreed makes both friends and leaves the list; gifts received show */
	@Test
	public void sysMsgAgreeFriendAndShowGifts() {
		// 阿杰 (member 4) asks member 2 to be friends, before member 2 logs in.
		apply(4, 2, null);
		synchronized (db()) {
			Db.Gift g = new Db.Gift();
			g.id = db().nextId();
			g.giveId = 3L;
			g.itemId = 4L;
			g.targetId = 2L;
			// A kind-3 gift of two units of item 4 from member 3 to member 2; the gift tab later
			// shows the count 2 and a value of 20 gold.
			g.kind = 3;
			g.num = 2;
			db().gifts.put(g.id, g);
		}
		login("13800000001", "123456");
		final SysMsgActivity sys = sysMsg();
		waitForText(sys, "阿杰");
		assertTrue(texts(sys).contains("请求加您为好友"));
		// Gifts stay off the screen until the gift radio button is chosen, so no gold value shows
		// on the application tab.
		assertFalse(texts(sys).contains("金币"));
		row(sys, "阿杰").findViewById(R.id.btn_agree).performClick();
		waitForToast("已同意添加好友！");
		// The agreed application leaves the list once it reloads.
		waitFor(() -> !texts(sys).contains("阿杰"));
		synchronized (db()) {
			// Agreeing records the friendship in both directions, 2→4 and 4→2.
			assertTrue(db().friends.get(2L).contains(4L));
			assertTrue(db().friends.get(4L).contains(2L));
		}
		sys.findViewById(R.id.activity_sys_msg_rb_give_gift).performClick();
		waitForText(sys, "赠送给您2个鲜花");
		assertTrue(texts(sys).contains("价值：20金币"));
	}

	/** J17 branches: refusing a friend application, agreeing and refusing group ones, black-listing one */
	@Test
	public void sysMsgRefuseAndGroupApplications() {
		// the list shows the newest first: friend, join, join2, black
		Db.Msg black = apply(2, 3, null), join2 = apply(4, 3, 1L), join = apply(2, 3, 1L), friend = apply(4, 3, null);
		login("13800000002", "123456");
		final SysMsgActivity sys = sysMsg();
		final ListView list = (ListView) sys.findViewById(R.id.list_view);
		// These are the buttons pressed on each successive top row: refuse, agree, refuse, then
		// black-list.
		int[] buttons = {R.id.btn_refuse, R.id.btn_agree, R.id.btn_refuse, R.id.btn_black};
		final String[] rows = {"阿杰\n请求加您为好友", "小明\n请求入群", "阿杰\n请求入群", "小明\n请求加您为好友"};
		for (int k = 0; k < 4; k++) {
			// The number of rows expected before the k-th click: 4, 3, 2, 1.
			final int left = 4 - k;
			final String first = rows[k];
			// the first row redrawn for the reloaded list
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == left && list.getChildCount() > 0
					&& texts(list.getChildAt(0)).startsWith(first));
			list.getChildAt(0).findViewById(buttons[k]).performClick();
		}
		waitFor(() -> list.getAdapter().getCount() == 0);
		synchronized (db()) {
			// Derived from the clicks: the refused friend and join2 applications are 2, the agreed
			// join is 1, and the black-listed one is 3.
			assertEquals(2, friend.status);
			assertEquals(1, join.status);
			assertEquals(2, join2.status);
			assertEquals(3, black.status);
			// Agreeing added member 2 to group 1, refusing kept member 4 out, and black-listing
			// put member 2 on member 3's black list without a friendship to 4.
			assertTrue(db().groups.get(1L).members.contains(2L));
			assertFalse(db().groups.get(1L).members.contains(4L));
			assertFalse(Db.set(db().friends, 3L).contains(4L));
			assertTrue(db().blacks.get(3L).contains(2L));
		}
	}

	/** J18: the black list from the personal center; removing a member */
	@Test
	public void blackListShowsAndRemoves() {
		synchronized (db()) {
			// Member 2 starts with 阿杰 (member 4) on the black list.
			Db.set(db().blacks, 2L).add(4L);
		}
		login("13800000001", "123456");
		// The personal center is built directly, not reached through the main screen.
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.layout_black_list).performClick();
		final BlackListActivity black = open(center, BlackListActivity.class);
		waitForText(black, "阿杰");
		row(black, "阿杰").findViewById(R.id.btn_cancel).performClick();
		waitForToast("已移出黑名单！");
		waitFor(() -> !texts(black).contains("阿杰"));
		synchronized (db()) {
			// After removal, member 2's black-list set is present but empty.
			assertTrue(db().blacks.get(2L).isEmpty());
		}
	}

	/** J19: my groups (owned and joined) open a group chat */
	@Test
	public void myGroupsOpenGroupChat() {
		synchronized (db()) {
			Db.Group g = new Db.Group();
			// Group 9 is owned by member 4 and includes member 3, so for member 3 it counts as
			// joined, while group 1 is the group member 3 owns.
			g.id = 9L;
			g.name = "阿杰球队";
			g.picUrl = "http://files.example/group/9.png";
			g.memberId = 4L;
			g.members.add(4L);
			g.members.add(3L);
			db().groups.put(g.id, g);
		}
		login("13800000002", "123456");
		ContactActivity contacts = contacts();
		// the IM group lookup knows both the owned and the joined group, after main's requests and after the list's
		Callable<Boolean> both = () -> DemoContext.getInstance().getGroupMap() != null
				&& DemoContext.getInstance().getGroupMap().keySet().containsAll(Arrays.asList("1", "9"));
		waitFor(both);
		contacts.findViewById(R.id.layout_group).performClick();
		GroupActivity groups = open(contacts, GroupActivity.class);
		waitForText(groups, "北京旅行团");
		waitForText(groups, "阿杰球队");
		// The check is repeated after the group list has loaded, because its own requests fill the
		// map again.
		waitFor(both);
		assertTrue(texts(groups).contains("我创建的群\n北京旅行团"));
		// The joined group shows under its own header and the letter A.
		assertTrue(texts(groups).contains("我加入的群\nA\n阿杰球队"));
		clickRow(groups, "阿杰球队");
		ConversationActivity chat = openChat(groups);
		assertEquals("阿杰球队", text(chat, R.id.header_txt_title));
		View own = find(groups.getWindow().getDecorView(), "北京旅行团");
		// Climbs from the text to the direct child of layout_my_group, which is the clickable row
		// of the owned group.
		while (((View) own.getParent()).getId() != R.id.layout_my_group) {
			own = (View) own.getParent();
		}
		own.performClick();
		// Each click records one started activity, so openChat consumes the one from this click.
		chat = openChat(groups);
		assertEquals("北京旅行团", text(chat, R.id.header_txt_title));
	}

	/** J19: create a group with an avatar, a category and an area */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void createGroupWithAvatarCategoryArea() throws Exception {
		login("13800000001", "123456");
		ContactActivity contacts = contacts();
		contacts.findViewById(R.id.layout_new_group).performClick();
		final NewGroupActivity create = open(contacts, NewGroupActivity.class);
		create.findViewById(R.id.btn_create).performClick();
		// Validation runs name first, then picture; each failure only shows a toast.
		waitForToast("群组名称不能为空！");
		type(create, R.id.edit_name, "周末爬山");
		create.findViewById(R.id.btn_create).performClick();
		waitForToast("请选择群组图片！");
		type(create, R.id.edit_description, "每周六");
		// the add tile opens the picture chooser
		View layoutPics = create.findViewById(R.id.layout_new_group);
		((ViewGroup) ((ViewGroup) layoutPics).getChildAt(0)).getChildAt(0).performClick();
		Intent pick = waitForStarted(create, ChoosePictureActivity.class);
		// The picker result is delivered to the creating screen as RESULT_OK with the picked
		// image.
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, picked(image("group.png")));
		// category
		waitForText(create, "运动");
		clickText(create, "运动");
		// area
		create.findViewById(R.id.layout_area).performClick();
		Intent ai = waitForStarted(create, AreaActivity.class);
		// AreaActivity is built from the captured intent, a city is chosen, and its result code
		// and intent are passed back to the creating screen.
		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, ai).setup().get();
		clickRow(area, "上海");
		shadowOf(create).receiveResult(ai, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("上海", text(create, R.id.txt_area));
		create.findViewById(R.id.btn_create).performClick();
		waitForToast("创建成功！");
		synchronized (db()) {
			Db.Group g = null;
			for (Db.Group x : db().groups.values()) {
				if ("周末爬山".equals(x.name)) {
					g = x;
				}
			}
			assertNotNull(g);
			// Member 2 is the owner; category 3 and area 2 correspond to the chosen 运动 and 上海;
			// maxNum is 50 though the test never sets it.
			assertEquals(2L, (long) g.memberId);
			assertEquals(3L, (long) g.categoryId);
			assertEquals(2L, (long) g.areaId);
			assertEquals(50, (int) g.maxNum);
			assertEquals("每周六", g.description);
			// The file name after the last slash of picUrl must be a key in the server's files,
			// which shows that the image was uploaded.
			assertTrue(g.picUrl, db().files.containsKey(g.picUrl.substring(g.picUrl.lastIndexOf('/') + 1)));
		}
	}

	/** J19: a city saved earlier gives the new group that city's area */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void createGroupInSavedCity() throws Exception {
		login("13800000001", "123456");
		// The saved city must be set before NewGroupActivity opens, because the area text is
		// already filled on arrival.
		MyApplication.preferenceUtils.set("city", "深圳市");
		ContactActivity contacts = contacts();
		contacts.findViewById(R.id.layout_new_group).performClick();
		NewGroupActivity create = open(contacts, NewGroupActivity.class);
		assertEquals("深圳市", text(create, R.id.txt_area));
		type(create, R.id.edit_name, "深圳徒步");
		type(create, R.id.edit_description, "每周日");
		((ViewGroup) ((ViewGroup) create.findViewById(R.id.layout_new_group)).getChildAt(0)).getChildAt(0).performClick();
		Intent pick = waitForStarted(create, ChoosePictureActivity.class);
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, picked(image("sz.png")));
		waitForText(create, "运动");
		clickText(create, "运动");
		create.findViewById(R.id.btn_create).performClick();
		waitForToast("创建成功！");
		synchronized (db()) {
			// With no area picked, the saved city 深圳市 yields area id 3.
			assertEquals(3L, (long) db().groups.values().stream().filter(g -> "深圳徒步".equals(g.name)).findFirst().get().areaId);
		}
	}

	/** J19: search groups by category and key, apply to join */
	@Test
	public void searchGroupAndApply() {
		login("13800000001", "123456");
		ContactActivity contacts = contacts();
		contacts.findViewById(R.id.layout_new_friend).performClick();
		AddFriendActivity add = open(contacts, AddFriendActivity.class);
		add.findViewById(R.id.rb_group).performClick();
		// After the group tab is chosen, idle lets the page switch before its views are searched;
		// then the walk climbs from the category layout to the page holding a search button.
		idle();
		View groupPage = add.findViewById(R.id.layout_category);
		while (groupPage.findViewById(R.id.btn_search) == null) {
			groupPage = (View) groupPage.getParent();
		}
		final View page = groupPage;
		groupPage.findViewById(R.id.btn_search).performClick();
		// Searching with neither a key nor a hot category shows this toast.
		waitForToast("关键词和热门搜索至少设置一项！");
		// The hot categories arrive by request, so the test waits for 兴趣 before clicking it; page
		// is the final copy the lambda needs.
		waitFor(() -> find(page, "兴趣") != null);
		clickText(groupPage, "兴趣");
		((EditText) groupPage.findViewById(R.id.edit_key)).setText("旅行");
		groupPage.findViewById(R.id.btn_search).performClick();
		SearchGroupActivity found = open(add, SearchGroupActivity.class);
		assertTrue(texts(found).contains("北京旅行团"));
		assertTrue(texts(found).contains("群成员：1"));
		row(found, "北京旅行团").findViewById(R.id.btn_join).performClick();
		waitForToast("入群申请已发送，请等待群主验证！");
		synchronized (db()) {
			Db.Msg m = db().msgs.values().iterator().next();
			// A type-2 join application goes to member 3, the owner of group 1.
			assertEquals(2, (int) m.type);
			assertEquals(3L, (long) m.targetId);
			assertEquals(1L, (long) m.groupId);
		}
	}

	/** J20: a private chat, the conversation list on the messages tab, sending a location */
	@Test
	public void chatListAndLocation() {
		login("13800000001", "123456");
		ContactActivity contacts = contacts();
		waitForText(contacts, "小红");
		clickRow(contacts, "小红");
		ConversationActivity chat = openChat(contacts);
		View root = chat.getWindow().getDecorView();
		EditText input = null;
		// The last touchable EditText in the chat is taken as the input box; with none, input
		// stays null.
		for (View v : root.getTouchables()) {
			if (v instanceof EditText) {
				input = (EditText) v;
			}
		}
		input.setText("你好小红");
		clickText(root, "发送");
		waitForText(chat, "你好小红");
		clickText(root, "位置");
		GaodeLocationActivity map = open(chat, GaodeLocationActivity.class);
		View mapView = map.findViewById(R.id.map);
		// The tap lands 40 pixels right of the map's centre, so the chosen point differs from the
		// centre.
		tap(mapView, mapView.getWidth() / 2f + 40, mapView.getHeight() / 2f);
		map.findViewById(R.id.header_txt_right).performClick();
		// a second quick tap finds the request already answered
		map.findViewById(R.id.header_txt_right).performClick();
		assertTrue(map.isFinishing());
		waitForText(chat, "[位置] ");
		// the address the geocoder gave for the tapped point
		assertTrue(texts(chat).matches("(?s).*\\[位置\\] [0-9.]+,[0-9.]+ \\(.*"));
		// the messages tab lists the conversation with its last message
		MainActivity main = mainAt(4);
		// The fragment root is found the same way as in contacts(), and its texts hold the
		// conversation rows.
		String tab = texts(xiangyu(main));
		assertTrue(tab.contains("小红\n[位置] "));
		clickRow(main, "小红");
		assertEquals("小红", ((TextView) openChat(main).findViewById(R.id.header_txt_title)).getText().toString());
	}

	/** J21: conversation settings: clear, report, black list, delete friend */
	@Test
	public void conversationSettings() {
		login("13800000001", "123456");
		ContactActivity contacts = contacts();
		waitForText(contacts, "小红");
		clickRow(contacts, "小红");
		ConversationActivity chat = openChat(contacts);
		// A message sent straight through the IM client gives the conversation history for
		// clearing.
		io.rong.imkit.RongIM.getInstance().getRongIMClient().sendMessage(
				io.rong.imlib.model.Conversation.ConversationType.PRIVATE, "3", "你好");
		chat.findViewById(R.id.header_txt_right).performClick();
		ConversationSetActivity set = open(chat, ConversationSetActivity.class);
		set.findViewById(R.id.layout_clear_his).performClick();
		clickDialog("确定");
		waitForToast("清除成功！");
		assertTrue(io.rong.imkit.RongIM.getInstance().getRongIMClient().getMessages(
				io.rong.imlib.model.Conversation.ConversationType.PRIVATE, "3").isEmpty());

		set.findViewById(R.id.layout_report).performClick();
		ReportActivity report = open(set, ReportActivity.class);
		report.findViewById(R.id.layout_reason).performClick();
		clickDialog("广告骚扰");
		type(report, R.id.edit_content, "发广告");
		report.findViewById(R.id.btn_submit).performClick();
		waitForToast("举报成功，我们会尽快处理！");

		// Deleting the friend comes before black-listing; both are confirmed in a dialog.
		set.findViewById(R.id.layout_delete).performClick();
		clickDialog("确定");
		waitForToast("已删除好友！");

		set.findViewById(R.id.layout_add_black).performClick();
		clickDialog("确定");
		waitForToast("已加入黑名单！");
		// Pending work is run before the Db is read.
		idle();
		synchronized (db()) {
			// The report targets member 3 with the reason chosen in the dialog.
			assertEquals("3", db().reports.get(0).getString("targetId"));
			assertEquals("广告骚扰", db().reports.get(0).getString("type"));
			assertFalse(db().friends.get(2L).contains(3L));
			assertTrue(db().blacks.get(2L).contains(3L));
		}
		// The conversation list of the IM client is empty after these actions.
		assertTrue(io.rong.imkit.RongIM.getInstance().getRongIMClient().getConversationList().isEmpty());
	}

	/** the conversation type read from the rong Uri goes to the IM fragment and to the settings screen */
	@Test
	public void conversationTypeFromUri() {
		login("13800000002", "123456");
		for (String type : new String[] {"private", "group"}) {
			// The path segment after conversation/ names the type, and the query carries targetId
			// 4 and a title.
			Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
					"rong://com.fenratec.xiangyu/conversation/" + type + "?targetId=4&title=T"));
			ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, i).setup().get();
			View root = chat.getWindow().getDecorView();
			for (View v : root.getTouchables()) {
				if (v instanceof EditText) {
					((EditText) v).setText("hi " + type);
				}
			}
			clickText(root, "发送");
			// The message list of the conversation whose type is parsed from the same name must
			// hold exactly the sent text.
			assertEquals("[hi " + type + "]", io.rong.imkit.RongIM.getInstance().getRongIMClient().getMessages(
					io.rong.imlib.model.Conversation.ConversationType.fromName(type), "4").toString());
			chat.findViewById(R.id.header_txt_right).performClick();
			Intent set = waitForStarted(chat, ConversationSetActivity.class);
			// The settings intent receives the type name unchanged and the target id as a long
			// extra.
			assertEquals(type, set.getStringExtra("conversationType"));
			assertEquals(4L, set.getLongExtra("memberId", 0));
		}
	}
}
